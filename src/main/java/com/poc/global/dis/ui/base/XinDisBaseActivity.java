/*
 * Wraps each screen's content in a RelativeLayout and overlays up to three tip panels on it: a
 * banner while someone is talking, an SOS alarm card and a fence alarm card. Event-bus handlers
 * and the overridden check methods inflate a panel when it is first needed, fill it from the
 * account, group, member, SOS and fence managers, and remove it when there is nothing to show.
 * Every add or remove goes through helpers that rescan the root's children and record each panel's
 * child index. A new panel is inserted at the index of a panel already shown, which places it
 * beneath that panel in drawing order. The activity also tracks resume and pause so toast events
 * are dropped in the background, and it keeps a single wait dialog.
 */
package com.poc.global.dis.ui.base;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obsatra.xin.base.BaseXinPresenter;
import com.obsatra.xin.base.XinAdapterBaseActivity;
import com.obsatra.xin.bean.FenceAlarmInfo;
import com.obsatra.xin.event.ToastEvent;
import com.obsatra.xin.manager.FenceAlarmManager;
import com.obsatra.xin.manager.SosWarnManager;
import com.obsatra.xin.network.bean.SosDetailBean;
import com.obsatra.xin.utils.DialogUtil;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinSpUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisLayoutFenceAlarmBinding;
import com.poc.global.dis.databinding.XinDisLayoutSosTipBinding;
import com.poc.global.dis.databinding.XinDisLayoutSpeakTipBinding;
import com.poc.global.dis.ui.activity.XinDisSosDetailActivity;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class XinDisBaseActivity<P extends BaseXinPresenter<?>, V extends ViewBinding> extends
        XinAdapterBaseActivity<P, V> {
    /**
     * The current wait dialog; it is kept so that repeated show calls do not stack dialogs.
     */
    private Dialog customProgress;
    /**
     * Holds the screen content and any tip panels. It is assigned only in setContentView(View),
     * and addTipView uses it without a null check, so panels can be added only after that call.
     */
    private RelativeLayout tipRoot;

    /**
     * True between onResume and onPause; onToastEvent ignores events while it is false.
     */
    private boolean isShow = false;

    private XinDisLayoutSpeakTipBinding speakBind;
    /**
     * Child index of the speak banner in tipRoot, or -1 when the banner is absent. setTipIndex
     * recomputes it, and sosTipIndex and fenceTip in the same way.
     */
    private int speakTip = -1;

    private XinDisLayoutSosTipBinding sosTipBind;
    private int sosTipIndex = -1;

    private XinDisLayoutFenceAlarmBinding fenceAlarmBind;
    private int fenceTip = -1;

    @Override
    public void setContentView(View view) {
        // A RelativeLayout root is used as it is, so panels become its siblings. Any other view is
        // wrapped at full size so the panels' RelativeLayout rules, such as CENTER_IN_PARENT, take
        // effect.
        if (view instanceof RelativeLayout) {
            tipRoot = (RelativeLayout) view;
        } else {
            tipRoot = new RelativeLayout(this);
            tipRoot.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        super.setContentView(tipRoot);
    }

    @Override
    public void preInit() {
        super.preInit();
        // A subclass that returns true from isTransparent gets the Splash_Transparent theme.
        if (isTransparent()) {
            setTheme(R.style.Splash_Transparent);
        }
    }

    public boolean isTransparent() {
        return false;
    }

    @Override
    protected void showProgressDialog() {
        // A new dialog is created only when there is none or the previous one is no longer
        // showing.
        if (customProgress == null || !customProgress.isShowing()) {
            customProgress = DialogUtil.showWait(this, "");
        }
    }

    @Override
    protected void dismissProgressDialog() {
        // Hide and dismiss run only for a dialog that is still showing; a null or closed dialog is
        // left alone.
        if (customProgress != null && customProgress.isShowing()) {
            customProgress.hide();
            customProgress.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeakEvent(SpeakEvent event) {
        // event 47: talk key pressed, tell the user why speaking may fail
        if (event.slEvent().id() == 47) {
            // The network and group checks run apart from the user checks below, so one press can
            // raise two toasts, for example no network followed by offline.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(com.galdetia.pocstar.common.R.string.network_err);
            } else if (GroupWrapper.instance().getCurrentGroup() == null) {
                ToastUtils.showShort(com.galdetia.pocstar.common.R.string.no_group);
            }
            Types.User myself = AccountWrapper.instance().getMyself();
            if (myself == null) {
                ToastUtils.showShort(com.galdetia.pocstar.common.R.string.offline);
            } else if (!myself.online) {
                ToastUtils.showShort(com.galdetia.pocstar.common.R.string.offline);
            } else if (!myself.audio_enabled) {
                ToastUtils.showShort(com.galdetia.pocstar.common.R.string.speak_failed_audio_disable);
            }
        }
        SpeakingStatusWrapper.SpeakingStatusEntity speaking = SpeakingStatusWrapper.instance().topLevelSpeaking();
        // When nobody is talking, the banner is hidden, detached and dropped. The next speaking
        // event inflates a new one.
        if (speaking == null || speaking.idle) {
            if (speakBind != null) {
                speakBind.speakTipLay.setVisibility(View.GONE);
                removeTipView(speakBind.getRoot());
            }
            speakBind = null;
            return;
        } else {
            // The screen is woken under a different cloud flag for each direction: the send-light
            // flag when this user talks, the receiver-light flag when someone else does.
            if (speaking.meSpeaking) {
                if (CloudControlWrapper.getSendLightEnable()) {
                    AppUtils.wakeUpAndUnlock();
                }
            } else {
                if (CloudControlWrapper.getReceiverLightEnable()) {
                    AppUtils.wakeUpAndUnlock();
                }
            }
        }
        // When the user setting is off, the banner is torn down even though someone is talking.
        if (!XinSpUtils.getStartSpeakTip()) {
            if (speakBind != null) {
                speakBind.speakTipLay.setVisibility(View.GONE);
                removeTipView(speakBind.getRoot());
            }
            speakBind = null;
            return;
        }
        if (speakBind == null) {
            speakBind = XinDisLayoutSpeakTipBinding.inflate(getLayoutInflater());
            XinCommonUtils.setViewBackDrawableByName(speakBind.speakTipLay, "xin_dis_main_speak_back");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Inserting at the SOS card's index keeps the banner beneath that card; -1 appends the
            // banner on top of everything.
            if (sosTipIndex >= 0) {
                addTipView(speakBind.getRoot(), layoutParams, sosTipIndex);
            } else {
                addTipView(speakBind.getRoot(), layoutParams, -1);
            }
        }
        speakBind.speakTipLay.setVisibility(View.VISIBLE);
        // The own-talk text comes from a resource name; the other-talker text formats the
        // speaker's name into the xin_set_speak_other string.
        if (speaking.meSpeaking) {
            XinCommonUtils.setTextByName(speakBind.speakTipTip, "xin_set_speak_me");
        } else {
            speakBind.speakTipTip.setText(StringUtils.getString(ResourceUtils.getStringIdByName("xin_set_speak_other"), speaking.speakingName));
        }
        XinCommonUtils.setImgIconByName(speakBind.speakTipIcon, "xin_dis_user_speak", "xin_dis_member_icon_speak");
    }

    @Override
    public boolean checkShowSosLay() {
        SosDetailBean sos = SosWarnManager.getInstance().getCurrentSos();
        if (sos != null) {
            resetSosTipLay();
            sosTipBind.sosTipName.setText(StringUtils.getString(R.string.xin_dis_sos_detail_sender, sos.getSosSendName()));
            // The address row is shown only when both a location timestamp and a location object
            // are present.
            if (ObjectUtils.isNotEmpty(sos.getSosLocationAt()) && sos.getLocation() != null) {
                sosTipBind.sosTipAddress.setText(StringUtils.getString(R.string.xin_dis_sos_detail_address, sos.getAddressDetail()));
                sosTipBind.sosTipAddress.setVisibility(View.VISIBLE);
            } else {
                sosTipBind.sosTipAddress.setVisibility(View.GONE);
            }
            sosTipBind.sosTipTime.setText(StringUtils.getString(R.string.xin_dis_sos_detail_time, sos.getSosStampStr(StringUtils.getString(R.string.xin_dis_sos_time))));
            sosTipBind.getRoot().setVisibility(View.VISIBLE);
            int size = SosWarnManager.getInstance().getSosWarnSize();
            // The count badge appears only for two or more alarms: with 3 queued it shows "3",
            // with 1 it is hidden.
            if (size < 2) {
                sosTipBind.sosTipCountLay.setVisibility(View.GONE);
            } else {
                sosTipBind.sosTipCountValue.setText(String.valueOf(size));
                sosTipBind.sosTipCountLay.setVisibility(View.VISIBLE);
            }
            return true;
        }
        // The manager is reset only when a card existed, so an empty queue with no card causes no
        // reset.
        if (SosWarnManager.getInstance().getSosWarnSize() == 0) {
            if (sosTipBind != null) {
                sosTipBind.getRoot().setVisibility(View.GONE);
                removeTipView(sosTipBind.getRoot());
                sosTipBind = null;
                SosWarnManager.getInstance().reset();
            }
        }
        return false;
    }

    /**
     * Inflates, styles and attaches the SOS card on the first call only, appending it on top with
     * index -1. Every call hides the count badge, and checkShowSosLay shows it again when needed.
     */
    private void resetSosTipLay() {
        if (sosTipBind == null) {
            sosTipBind = XinDisLayoutSosTipBinding.inflate(getLayoutInflater());
            sosTipBind.getRoot().setVisibility(View.GONE);
            sosTipBind.sosTipCountLay.setVisibility(View.GONE);
            sosTipBind.sosTipContentLay.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, Color.parseColor("#1B1B1B")));
            sosTipBind.sosTipTopBackLay.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d45, Color.parseColor("#1B1B1B")));
            sosTipBind.sosTipIcon.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d27, Color.WHITE));
            sosTipBind.sosTipCountLay.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d13, Color.WHITE));
            sosTipBind.sosTipCountValue.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d12, Color.parseColor("#FF6666")));
            sosTipBind.sosTipLook.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d18, Color.parseColor("#FF6666")));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            addTipView(sosTipBind.getRoot(), layoutParams, -1);
            // The full-screen root gets a do-nothing click; the four buttons below all route to
            // onSosClick.
            XinCommonUtils.addSingleScaleClick(sosTipBind.getRoot(), v -> {
            });
            XinCommonUtils.addSingleScaleClick(sosTipBind.sosTipPrevious, this::onSosClick);
            XinCommonUtils.addSingleScaleClick(sosTipBind.sosTipLook, this::onSosClick);
            XinCommonUtils.addSingleScaleClick(sosTipBind.sosTipClose, this::onSosClick);
            XinCommonUtils.addSingleScaleClick(sosTipBind.sosTipNext, this::onSosClick);
        }
        sosTipBind.sosTipCountLay.setVisibility(View.GONE);
    }

    /**
     * Each button delegates to SosWarnManager. The card itself is not updated here; its content
     * changes only when checkShowSosLay runs again.
     */
    private void onSosClick(View view) {
        if (view.getId() == R.id.sosTipPrevious) {
            SosWarnManager.getInstance().moveCurIndex(false);
        } else if (view.getId() == R.id.sosTipLook) {
            XinDisSosDetailActivity.startShowSosDetail(SosWarnManager.getInstance().goToDetail());
        } else if (view.getId() == R.id.sosTipClose) {
            SosWarnManager.getInstance().onCloseCurrent();
        } else if (view.getId() == R.id.sosTipNext) {
            SosWarnManager.getInstance().moveCurIndex(true);
        }
    }

    @Override
    public FenceAlarmInfo checkShowFenceLay() {
        FenceAlarmInfo fence = FenceAlarmManager.getInstance().getCurrentFence();
        if (fence != null && !fence.isHasShow()) {
            if (fenceAlarmBind == null) {
                fenceAlarmBind = XinDisLayoutFenceAlarmBinding.inflate(getLayoutInflater());
                fenceAlarmBind.getRoot().setVisibility(View.GONE);
                fenceAlarmBind.fenceAlarmTopBackLay.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d45, Color.parseColor("#1B1B1B")));
                fenceAlarmBind.fenceAlarmDetailLay.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, Color.parseColor("#1B1B1B")));
                XinCommonUtils.addSingleScaleClick(fenceAlarmBind.getRoot(), v -> {
                });
                XinCommonUtils.addSingleScaleClick(fenceAlarmBind.fenceAlarmClose, v -> FenceAlarmManager.getInstance().onFenceClose());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                // Placement order: beneath the speak banner if one is present, otherwise beneath
                // the SOS card, otherwise on top.
                if (speakTip >= 0) {
                    addTipView(fenceAlarmBind.getRoot(), layoutParams, speakTip);
                } else if (sosTipIndex >= 0) {
                    addTipView(fenceAlarmBind.getRoot(), layoutParams, sosTipIndex);
                } else {
                    addTipView(fenceAlarmBind.getRoot(), layoutParams, -1);
                }
            }
            Types.User user = AccountWrapper.instance().getMyself();
            // The author is this user when the uid matches, otherwise the member with that user
            // id. If neither is found, an empty name is formatted in.
            if (user == null || user.uid != fence.getUserId()) {
                Types.Member member = MemberWrapper.instance().getMemberByUserId(fence.getUserId());
                if (member != null) {
                    user = member.user;
                } else {
                    user = null;
                }
            }
            if (user != null) {
                fenceAlarmBind.fenceAlarmUser.setText(StringUtils.getString(R.string.xin_dis_fence_alarm_auther, user.name));
            } else {
                fenceAlarmBind.fenceAlarmUser.setText(StringUtils.getString(R.string.xin_dis_fence_alarm_auther, ""));
            }
            fenceAlarmBind.fenceAlarmName.setText(StringUtils.getString(R.string.xin_dis_fence_alarm_name, fence.getFenceName()));
            // The receive time uses the same pattern resource as the SOS card's time.
            fenceAlarmBind.fenceAlarmTime.setText(StringUtils.getString(R.string.xin_dis_fence_alarm_time, TimeUtils.millis2String(fence.getReceiverTime(), getString(R.string.xin_dis_sos_time))));
            fenceAlarmBind.getRoot().setVisibility(View.VISIBLE);
            return fence;
        }
        if (fenceAlarmBind != null) {
            fenceAlarmBind.getRoot().setVisibility(View.GONE);
            removeTipView(fenceAlarmBind.getRoot());
            fenceAlarmBind = null;
        }
        return null;
    }

    /**
     * An index of -1 appends the view as the topmost child. Inserting shifts the children after
     * it, so all indexes are recomputed after each add.
     */
    private void addTipView(View view, ViewGroup.LayoutParams params, int index) {
        tipRoot.addView(view, index, params);
        setTipIndex();
    }

    private void removeTipView(View view) {
        tipRoot.removeView(view);
        setTipIndex();
    }

    /**
     * Matches each child of tipRoot against the three binding roots and records its position; a
     * panel that is not found, or whose binding is null, gets -1. For example, with children
     * [content, sos], inserting speak at 1 gives [content, speak, sos], so speakTip becomes 1 and
     * sosTipIndex becomes 2.
     */
    private void setTipIndex() {
        boolean hasSos = false;
        boolean hasSpeak = false;
        boolean hasFence = false;
        if (tipRoot != null) {
            for (int i = 0; i < tipRoot.getChildCount(); i++) {
                if (sosTipBind != null && ObjectUtils.equals(tipRoot.getChildAt(i), sosTipBind.getRoot())) {
                    sosTipIndex = i;
                    hasSos = true;
                }
                if (speakBind != null && ObjectUtils.equals(tipRoot.getChildAt(i), speakBind.getRoot())) {
                    speakTip = i;
                    hasSpeak = true;
                }
                if (fenceAlarmBind != null && ObjectUtils.equals(tipRoot.getChildAt(i), fenceAlarmBind.getRoot())) {
                    fenceTip = i;
                    hasFence = true;
                }
            }
        }
        if (!hasSos) {
            sosTipIndex = -1;
        }
        if (!hasSpeak) {
            speakTip = -1;
        }
        if (!hasFence) {
            fenceTip = -1;
        }
    }

    /**
     * Attaches a watcher that forwards only afterTextChanged, passing the EditText itself to the
     * overridable hook below.
     */
    public void addTextChange(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                XinDisBaseActivity.this.afterTextChanged(editText);
            }
        });
    }

    /**
     * Empty hook; subclasses override it to react to edits in fields registered through
     * addTextChange.
     */
    protected void afterTextChanged(EditText editText) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    protected void onDestroy() {
        // The wait dialog is closed before the base teardown so it does not outlive the activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    protected void finishSelf() {
        ActivityUtils.finishActivity(XinDisBaseActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToastEvent(ToastEvent event) {
        // Toasts are skipped for a null event, while the activity is finishing, or while it is not
        // resumed.
        if (event == null || isFinishing() || !isShow) {
            return;
        }
        showMessage(event.getMsg());
    }
}
