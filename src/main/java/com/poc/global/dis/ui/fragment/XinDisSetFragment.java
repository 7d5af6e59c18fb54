/*
 * Settings screen fragment. initView styles the rows, registers click targets and attaches one
 * shared checked-change listener to every switch. initData then loads stored preferences into
 * those switches and applies the collapsed or expanded state of each group. Collapsible groups
 * keep their open state in the view tag ("1" means open, anything else closed), and onViewClicked
 * flips that tag before re-laying out the group. The volume bar, the network-speed timer and the
 * floating-window permission round trip each use the fields below, and onResume completes a
 * permission request started in onCheckedChanged.
 */
package com.poc.global.dis.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.xin.base.XinAdapterBaseFragment;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinRwWrapper;
import com.obsatra.xin.utils.XinSpUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisFragmentSetBinding;
import com.poc.global.dis.listener.OnSeekBarChangeListenerAdapter;
import com.poc.global.dis.manager.FloatWindowManager;
import com.poc.global.dis.ui.activity.XinDisCustomKeyActivity;
import com.poc.global.dis.ui.activity.XinDisLoginActivity;
import com.poc.global.dis.ui.activity.XinDisModifyPassActivity;
import com.poc.global.dis.ui.activity.XinDisRecordAudioActivity;
import com.poc.global.dis.ui.activity.XinDisRecordTopActivity;
import com.poc.global.dis.ui.contract.XinDisSetContract;
import com.poc.global.dis.ui.presenter.XinDisSetPresenter;
import com.poc.global.dis.utils.NetSpeedUtil;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.bean.event.SysVolumeEvent;
import com.galdetia.pocstar.common.biz.manager.KeycodeAccessibilityManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AudioWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.DspConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TtsWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.PttKeycodeUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：设置界面
 */
public class XinDisSetFragment extends XinAdapterBaseFragment<XinDisSetPresenter, XinDisFragmentSetBinding>
        implements XinDisSetContract.View, CompoundButton.OnCheckedChangeListener {
    /**
     * Pending floating-window request: 0 none, 1 floating PTT, 2 floating SOS. onCheckedChanged
     * sets it when it sends the user to the permission page, and onResume handles it once and
     * resets it to 0.
     */
    private int needCheckFloatPermission = 0; //需要检查是否开启悬浮窗1对讲2SOS
    /**
     * False while the user is dragging the volume bar, so onSysVolumeEvent does not push the
     * system volume back onto the bar during the drag.
     */
    private boolean needChange = true;
    /**
     * Posted 500 ms after each user volume change to turn needChange back on, so outside events
     * can move the bar again.
     */
    private final Runnable volumeRun = () -> needChange = true;
    /**
     * Created in initView and used by the seek-bar listener to read the system volume range and to
     * apply the user's value.
     */
    private AudioWrapper audioWrapper;//音量设置
    /**
     * Non-null only while the network-speed display is running. showNetSpeed cancels the old timer
     * and clears this field before it starts a new one.
     */
    private Timer netSpeedTimer;

    @Override
    public XinDisFragmentSetBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean bindToRoot) {
        // The binding this inflates becomes the viewBinding field that every method below reads.
        return XinDisFragmentSetBinding.inflate(inflater, container, bindToRoot);
    }

    /**
     * 构建Presenter
     *
     * @return Presenter
     */
    @Override
    public XinDisSetPresenter createPresenter() {
        // The presenter gets this fragment as its view. It draws the collapsible audio groups and
        // option check marks through resetUnfoldLay and resetCheckView.
        return new XinDisSetPresenter(this);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        // Each styling call passes a resource name plus a literal Color, so a row still gets a
        // colour value in code even where a named resource is used.
        XinCommonUtils.setTittleBack(viewBinding.setTittle);
        viewBinding.setTittle.setText(XinCommonUtils.getStringByName("setting_set"));

        XinCommonUtils.setImgIconByName(viewBinding.setUserIcon, "xin_dis_set_user", "xin_dis_set_icon");
        XinCommonUtils.setTextColorByName(viewBinding.setUserName,"xin_dis_set_text_normal", Color.BLACK);
        XinCommonUtils.setTextColorByName(viewBinding.setUserAccount,"xin_dis_set_text_secondary", Color.parseColor("#A3A3A3"));
        XinCommonUtils.setTextColorByName(viewBinding.setUserExpire,"xin_dis_set_text_secondary",Color.parseColor("#A3A3A3"));
        XinCommonUtils.setTextColorByName(viewBinding.setAppVersion,"xin_dis_main_text_select", Color.parseColor("#2776C3"));

        // Builds one divider drawable whose height is the d1 dimension and shares it across the
        // middle list.
        GradientDrawable dividerDrawable = ShapeUtils.getRoundRectDrawable(0, "xin_dis_divider_line");
        dividerDrawable.setSize(-2, XinCommonUtils.getDimen(R.dimen.d1));
        viewBinding.setMiddleLay.setDividerDrawable(dividerDrawable);
        // Three flags combined, so dividers appear before the first child, between children and
        // after the last child.
        viewBinding.setMiddleLay.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_END);

        XinCommonUtils.setImgIconByName(viewBinding.setSosRecordIcon, "xin_dis_service_sos_open", "xin_dis_set_record");
        XinCommonUtils.setImgIconByName(viewBinding.setAudioRecordIcon, "xin_dis_record_sound", "xin_dis_set_record");
        XinCommonUtils.setImgIconByName(viewBinding.setFenceRecordIcon, "xin_dis_fence", "xin_dis_set_record");

        // Group headers start with a right arrow that resetUnfoldLay later rotates: -90 when the
        // group is open, 90 when closed.
        resetUnfoldIcon(viewBinding.setCustomIcon);
        XinCommonUtils.setTextByName(viewBinding.setCustomName, "xin_set_custom");
        XinCommonUtils.setTextColorByName(viewBinding.setCustomName,"xin_dis_set_text_normal", Color.BLACK);
        XinCommonUtils.setTextColorByName(viewBinding.setSosRecordName,"xin_dis_set_text_normal", Color.BLACK);
        XinCommonUtils.setTextColorByName(viewBinding.setAudioRecordName,"xin_dis_set_text_normal", Color.BLACK);
        XinCommonUtils.setTextColorByName(viewBinding.setFenceRecordName,"xin_dis_set_text_normal", Color.BLACK);

        resetUnfoldIcon(viewBinding.setCusPttIcon);
        XinCommonUtils.setTextByName(viewBinding.setCusPttTittle, "setting_setting_ppt");
        XinCommonUtils.setTextColorByName(viewBinding.setCusPttTittle,"xin_dis_set_text_normal", Color.BLACK);
        XinCommonUtils.setTextColorByName(viewBinding.setCusPttName,"xin_dis_set_text_secondary", Color.parseColor("#A3A3A3"));

        XinCommonUtils.setTextByName(viewBinding.setBarrierName, "setting_accessibility");
        XinCommonUtils.setTextColorByName(viewBinding.setBarrierName,"xin_dis_set_text_normal", Color.BLACK);

        resetUnfoldIcon(viewBinding.setSoundIcon);
        XinCommonUtils.setTextByName(viewBinding.setSoundName, "xin_set_item_sound");
        XinCommonUtils.setTextColorByName(viewBinding.setSoundName,"xin_dis_set_text_normal", Color.BLACK);

        XinCommonUtils.setTextByName(viewBinding.setVolumeName, "xin_set_item_volume");
        XinCommonUtils.setTextColorByName(viewBinding.setVolumeName,"xin_dis_set_text_normal", Color.BLACK);

        XinCommonUtils.setTextByName(viewBinding.setTtsName, "xin_set_item_tts");
        XinCommonUtils.setTextColorByName(viewBinding.setTtsName,"xin_dis_set_text_normal", Color.BLACK);

        XinCommonUtils.setTextByName(viewBinding.setToneName, "setting_tone_sound");
        XinCommonUtils.setTextColorByName(viewBinding.setToneName,"xin_dis_set_text_normal", Color.BLACK);

        resetUnfoldIcon(viewBinding.setShowIcon);
        XinCommonUtils.setTextByName(viewBinding.setShowName, "xin_set_item_show");
        XinCommonUtils.setTextColorByName(viewBinding.setShowName,"xin_dis_set_text_normal", Color.BLACK);

        XinCommonUtils.setTextByName(viewBinding.setSpeakTipName, "xin_set_item_speak_tip");
        XinCommonUtils.setTextColorByName(viewBinding.setSpeakTipName,"xin_dis_set_text_normal", Color.BLACK);

        XinCommonUtils.setTextByName(viewBinding.setSendLightTipName, "send_screennotify");
        XinCommonUtils.setTextColorByName(viewBinding.setSendLightTipName,"xin_dis_set_text_normal", Color.BLACK);

        XinCommonUtils.setTextByName(viewBinding.setReceiveLightTipName, "receive_scrennnotify");
        XinCommonUtils.setTextColorByName(viewBinding.setReceiveLightTipName,"xin_dis_set_text_normal", Color.BLACK);

        XinCommonUtils.setTextByName(viewBinding.setFlowPttName, "xin_set_item_flow_ptt");
        XinCommonUtils.setTextColorByName(viewBinding.setFlowPttName,"xin_dis_set_text_normal", Color.BLACK);

        XinCommonUtils.setTextByName(viewBinding.setNetSpeedName, "xin_set_item_net_speed");
        XinCommonUtils.setTextColorByName(viewBinding.setNetSpeedName,"xin_dis_set_text_normal", Color.BLACK);
        XinCommonUtils.setTextColorByName(viewBinding.setNetSpeed,"xin_dis_set_text_secondary", Color.parseColor("#A3A3A3"));

        XinCommonUtils.setTextByName(viewBinding.setFlowSosName, "xin_dis_set_float_sos");
        XinCommonUtils.setTextColorByName(viewBinding.setFlowSosName,"xin_dis_set_text_normal", Color.BLACK);

        // The change-password row shows only when XinRwWrapper.getDisModifyPass() is true, so its
        // click branch can only be reached in that case.
        viewBinding.setModifyPass.setVisibility(XinRwWrapper.getDisModifyPass() ? View.VISIBLE : View.GONE);
        XinCommonUtils.setTextColorByName(viewBinding.setModifyPassValue,"xin_dis_set_text_normal", Color.BLACK);
        XinCommonUtils.setTextColorByName(viewBinding.setSwitchAccountValue,"xin_dis_set_text_normal", Color.BLACK);
        XinCommonUtils.setTextByName(viewBinding.setSwitchAccountValue, "xin_set_switch");
        XinCommonUtils.setTextColorByName(viewBinding.setExitValue,"xin_dis_set_text_normal", Color.BLACK);

        resetUnfoldIcon(viewBinding.setAudioSysIcon);
        resetUnfoldIcon(viewBinding.setPlayStreamIcon);
        resetUnfoldIcon(viewBinding.setRecordStreamIcon);

        // setUnfoldTitle casts child index 1 of each group header to TextView. These three headers
        // must keep a TextView at that position.
        setUnfoldTitle(viewBinding.setAudioSysLay, "set_audio_sys_title");
        setUnfoldValue(viewBinding.setAudioTypeOneValue, "set_audio_sys_type_1");
        setUnfoldValue(viewBinding.setAudioTypeTwoValue, "set_audio_sys_type_2");

        // Play and record stream groups use the same six labels, set_audio_stream_1 to _6. Rows
        // One, Two, The, Four, Five and Six map in that order to values 1 to 6 in onViewClicked.
        setUnfoldTitle(viewBinding.setPlayStreamLay, "set_audio_play_stream_title");
        setUnfoldValue(viewBinding.setPlayTypeOneValue, "set_audio_stream_1");
        setUnfoldValue(viewBinding.setPlayTypeTwoValue, "set_audio_stream_2");
        setUnfoldValue(viewBinding.setPlayTypeTheValue, "set_audio_stream_3");
        setUnfoldValue(viewBinding.setPlayTypeFourValue, "set_audio_stream_4");
        setUnfoldValue(viewBinding.setPlayTypeFiveValue, "set_audio_stream_5");
        setUnfoldValue(viewBinding.setPlayTypeSixValue, "set_audio_stream_6");

        setUnfoldTitle(viewBinding.setRecordStreamLay, "set_audio_record_stream_title");
        setUnfoldValue(viewBinding.setRecordTypeOneValue, "set_audio_stream_1");
        setUnfoldValue(viewBinding.setRecordTypeTwoValue, "set_audio_stream_2");
        setUnfoldValue(viewBinding.setRecordTypeTheValue, "set_audio_stream_3");
        setUnfoldValue(viewBinding.setRecordTypeFourValue, "set_audio_stream_4");
        setUnfoldValue(viewBinding.setRecordTypeFiveValue, "set_audio_stream_5");
        setUnfoldValue(viewBinding.setRecordTypeSixValue, "set_audio_stream_6");

        // Every view registered here is matched by its id in onViewClicked. A new clickable row
        // needs both a registration here and a branch there.
        addSingleDarkClick(viewBinding.setCustomLay);
        addSingleDarkClick(viewBinding.setCusPttLay);
        addSingleDarkClick(viewBinding.setSoundLay);
        addSingleDarkClick(viewBinding.setShowLay);
        addSingleDarkClick(viewBinding.setModifyPass);
        addSingleDarkClick(viewBinding.setSwitchAccount);
        addSingleDarkClick(viewBinding.setExit);
        addSingleDarkClick(viewBinding.setSosRecordLay);
        addSingleDarkClick(viewBinding.setAudioRecordLay);
        addSingleDarkClick(viewBinding.setFenceRecordLay);

        // For each option, both the icon and its text label are registered, so tapping either one
        // selects the same value.
        addSingleDarkClick(viewBinding.setAudioSysLay);
        // Only the two audio-system options use the scale-style click feedback. Every other row
        // uses the dark-style feedback.
        addSingleScaleClick(viewBinding.setAudioTypeOneIcon);
        addSingleScaleClick(viewBinding.setAudioTypeOneValue);
        addSingleScaleClick(viewBinding.setAudioTypeTwoIcon);
        addSingleScaleClick(viewBinding.setAudioTypeTwoValue);

        addSingleDarkClick(viewBinding.setPlayStreamLay);
        addSingleDarkClick(viewBinding.setPlayTypeOneIcon);
        addSingleDarkClick(viewBinding.setPlayTypeTwoIcon);
        addSingleDarkClick(viewBinding.setPlayTypeTheIcon);
        addSingleDarkClick(viewBinding.setPlayTypeFourIcon);
        addSingleDarkClick(viewBinding.setPlayTypeFiveIcon);
        addSingleDarkClick(viewBinding.setPlayTypeSixIcon);
        addSingleDarkClick(viewBinding.setPlayTypeOneValue);
        addSingleDarkClick(viewBinding.setPlayTypeTwoValue);
        addSingleDarkClick(viewBinding.setPlayTypeTheValue);
        addSingleDarkClick(viewBinding.setPlayTypeFourValue);
        addSingleDarkClick(viewBinding.setPlayTypeFiveValue);
        addSingleDarkClick(viewBinding.setPlayTypeSixValue);

        addSingleDarkClick(viewBinding.setRecordStreamLay);
        addSingleDarkClick(viewBinding.setRecordTypeOneIcon);
        addSingleDarkClick(viewBinding.setRecordTypeTwoIcon);
        addSingleDarkClick(viewBinding.setRecordTypeTheIcon);
        addSingleDarkClick(viewBinding.setRecordTypeFourIcon);
        addSingleDarkClick(viewBinding.setRecordTypeFiveIcon);
        addSingleDarkClick(viewBinding.setRecordTypeSixIcon);
        addSingleDarkClick(viewBinding.setRecordTypeOneValue);
        addSingleDarkClick(viewBinding.setRecordTypeTwoValue);
        addSingleDarkClick(viewBinding.setRecordTypeTheValue);
        addSingleDarkClick(viewBinding.setRecordTypeFourValue);
        addSingleDarkClick(viewBinding.setRecordTypeFiveValue);
        addSingleDarkClick(viewBinding.setRecordTypeSixValue);

        // The three record rows and their separator line show only for dispatcher accounts. The
        // SOS record row also needs SOS to be enabled.
        viewBinding.setSosRecordLay.setVisibility(AccountWrapper.instance().isDispatcher() && XinRwWrapper.getSosEnable() ? View.VISIBLE : View.GONE);
        viewBinding.setAudioRecordLay.setVisibility(AccountWrapper.instance().isDispatcher() ? View.VISIBLE : View.GONE);
        viewBinding.setFenceRecordLay.setVisibility(AccountWrapper.instance().isDispatcher() ? View.VISIBLE : View.GONE);
        viewBinding.setRecordLine.setVisibility(AccountWrapper.instance().isDispatcher() ? View.VISIBLE : View.GONE);

        // Uses the application context, so the wrapper does not hold a reference to this
        // fragment's context.
        audioWrapper = new AudioWrapper(BaseApplication.context().getApplicationContext());
        XinCommonUtils.setSeekBarDrawable(viewBinding.setVolumeSeek);
        // The bar runs from 0 to the system maximum, so its progress is passed straight to
        // setVoice with no scaling. For example, a maximum of 15 and the thumb at 9 sets volume 9.
        viewBinding.setVolumeSeek.setMax(audioWrapper.getSystemMaxVolume());
        viewBinding.setVolumeSeek.setProgress(audioWrapper.getSystemCurrentVolume());
        // Only moves made by the user reach setVoice. setProgress from onSysVolumeEvent arrives
        // with fromUser false and is ignored, so bar and system volume do not feed back into each
        // other.
        viewBinding.setVolumeSeek.setOnSeekBarChangeListener(new OnSeekBarChangeListenerAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //调整音量要使用系统Api
                if (fromUser && audioWrapper != null) {
                    // Clearing needChange first stops volume events caused by this change from
                    // moving the thumb while the user is still dragging.
                    needChange = false;
                    getDefaultHan().removeCallbacksAndMessages(volumeRun);
                    // needChange comes back on only when the posted volumeRun runs, 500 ms after
                    // the move that posted it.
                    getDefaultHan().postDelayed(volumeRun, 500);
                    audioWrapper.setVoice(progress);
                }
            }
        });

        // Only the accessibility switch is given the custom switch drawable here.
        XinCommonUtils.setSwitchDrawable(viewBinding.setBarrierEnable);
        // All nine switches share onCheckedChanged, which tells them apart by view id.
        viewBinding.setTtsEnable.setOnCheckedChangeListener(this);
        viewBinding.setToneEnable.setOnCheckedChangeListener(this);
        viewBinding.setBarrierEnable.setOnCheckedChangeListener(this);
        viewBinding.setSpeakTipEnable.setOnCheckedChangeListener(this);
        viewBinding.setSendLightTipEnable.setOnCheckedChangeListener(this);
        viewBinding.setReceiveLightTipEnable.setOnCheckedChangeListener(this);
        viewBinding.setFlowPttEnable.setOnCheckedChangeListener(this);
        viewBinding.setFlowSosEnable.setOnCheckedChangeListener(this);
        viewBinding.setNetSpeedEnable.setOnCheckedChangeListener(this);
    }


    /**
     * 初始化数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //设置
        viewBinding.setTtsEnable.setChecked(RWWrapper.getEnabledTts());
        // These setChecked calls also run onCheckedChanged, because the listeners were attached in
        // initView. Each branch there compares the new state with the stored value and writes only
        // when they differ.
        viewBinding.setToneEnable.setChecked(RWWrapper.getPTTToneToggle());
        viewBinding.setSpeakTipEnable.setChecked(XinSpUtils.getStartSpeakTip());
        viewBinding.setSendLightTipEnable.setChecked(CloudControlWrapper.getSendLightEnable());
        viewBinding.setReceiveLightTipEnable.setChecked(CloudControlWrapper.getReceiverLightEnable());
        // The floating PTT and SOS switches are loaded from FloatWindowManager. The handler
        // compares them against the XinSpUtils flags instead.
        viewBinding.setFlowPttEnable.setChecked(FloatWindowManager.getInstance().isShowPtt());
        viewBinding.setFlowSosEnable.setChecked(FloatWindowManager.getInstance().isShowSos());
        viewBinding.setNetSpeedEnable.setChecked(XinSpUtils.getNetSpeed());
        // Starts the one-second speed refresh if the stored setting is on, and hides the speed
        // text otherwise.
        showNetSpeed(false);

        // Fills in the account header, then collapses or expands the three plain groups according
        // to their current tags. Missing tags count as collapsed.
        resetUserInfo();
        resetUnfoldLay();

        // The audio-system group is laid out at level 1 and both stream groups at level 3.
        // onViewClicked reuses the same levels when a header is tapped.
        resetUnfoldLay(viewBinding.setAudioSysLay, 1);
        resetUnfoldLay(viewBinding.setPlayStreamLay, 3);
        resetUnfoldLay(viewBinding.setRecordStreamLay, 3);

        // Also sets the accessibility switch to the real service state, which onResume refreshes
        // again.
        resetCustomPttInfo();

    }

    @Override
    public void resetUserInfo() {
        // The name, account and expiry fields are refreshed from AccountWrapper and the presenter
        // each time this runs. It is also called through the View contract.
        viewBinding.setUserName.setText(AccountWrapper.instance().getMyselfName());
        // The xin_set_account string is used as a format, with the account value inserted as its
        // argument.
        viewBinding.setUserAccount.setText(StringUtils.getString(ResourceUtils.getStringIdByName("xin_set_account"), AccountWrapper.instance().getAccount()));
        // The expiry text comes from the presenter as a ready-to-show string.
        viewBinding.setUserExpire.setText(mPresenter.getAudioServerTime());
        // Shows the version name after a "V " prefix, for example "V 2.3.1".
        viewBinding.setAppVersion.setText(String.format("V %s", AppUtils.getAppVersionName()));
    }

    /**
     * Sets the right-arrow icon and marks the view with the tag "IsUnfoldIcon". Rotation is left
     * to resetUnfoldLay.
     */
    protected void resetUnfoldIcon(ImageView view) {
        XinCommonUtils.setImgIconByName(view, "xin_dis_arrow_right", "xin_dis_set_arrow");
        // Marks this ImageView as a group-arrow icon. The string is the only marker stored on it.
        view.setTag("IsUnfoldIcon");
    }

    /**
     * Applies the open or closed state of the custom, sound and display groups from their tags.
     * Each tag is read on its own, so more than one group can be open at once.
     */
    private void resetUnfoldLay() {
        // Open custom group: the custom PTT row and the accessibility row are shown.
        if (ObjectUtils.equals(viewBinding.setCustomLay.getTag(), "1")) {
            viewBinding.setCustomIcon.setRotation(-90);
            viewBinding.setCusPttLay.setVisibility(View.VISIBLE);
            viewBinding.setBarrierLay.setVisibility(View.VISIBLE);
        } else {
            viewBinding.setCustomIcon.setRotation(90);
            viewBinding.setCusPttLay.setVisibility(View.GONE);
            viewBinding.setBarrierLay.setVisibility(View.GONE);
        }

        // Open sound group: the volume, TTS and tone rows are shown.
        if (ObjectUtils.equals(viewBinding.setSoundLay.getTag(), "1")) {
            viewBinding.setSoundIcon.setRotation(-90);
            viewBinding.setVolumeLay.setVisibility(View.VISIBLE);
            viewBinding.setTtsLay.setVisibility(View.VISIBLE);
            viewBinding.setToneLay.setVisibility(View.VISIBLE);
        } else {
            viewBinding.setSoundIcon.setRotation(90);
            viewBinding.setVolumeLay.setVisibility(View.GONE);
            viewBinding.setTtsLay.setVisibility(View.GONE);
            viewBinding.setToneLay.setVisibility(View.GONE);
        }

        // Open display group: the speak-tip, both screen-light rows, floating PTT, floating SOS
        // and network-speed rows are shown.
        if (ObjectUtils.equals(viewBinding.setShowLay.getTag(), "1")) {
            viewBinding.setShowIcon.setRotation(-90);
            viewBinding.setSpeakTipLay.setVisibility(View.VISIBLE);
            viewBinding.setSendLightTipLay.setVisibility(View.VISIBLE);
            viewBinding.setReceiveLightTipLay.setVisibility(View.VISIBLE);
            viewBinding.setFlowPttLay.setVisibility(View.VISIBLE);
            // Even when the group is open, the floating SOS row needs SOS to be enabled. When
            // closed, the row is always hidden.
            viewBinding.setFlowSosLay.setVisibility(XinRwWrapper.getSosEnable() ? View.VISIBLE : View.GONE);
            viewBinding.setNetSpeedLay.setVisibility(View.VISIBLE);
        } else {
            viewBinding.setShowIcon.setRotation(90);
            viewBinding.setSpeakTipLay.setVisibility(View.GONE);
            viewBinding.setSendLightTipLay.setVisibility(View.GONE);
            viewBinding.setReceiveLightTipLay.setVisibility(View.GONE);
            viewBinding.setFlowPttLay.setVisibility(View.GONE);
            viewBinding.setFlowSosLay.setVisibility(View.GONE);
            viewBinding.setNetSpeedLay.setVisibility(View.GONE);
        }
    }

    private void resetCustomPttInfo() {
        // Turns the stored custom PTT keycode into its display name through PttKeycodeUtils.
        viewBinding.setCusPttName.setText(PttKeycodeUtils.getPttKeycodeShowName(SPStaticUtils.getInt("CUSTOM_PTT_KEYCODE")));
        // Setting the switch to the real accessibility state means the barrier branch of
        // onCheckedChanged sees no mismatch and does not open the settings page.
        viewBinding.setBarrierEnable.setChecked(FloatWindowManager.getInstance().checkAccessibility());
    }

    private void resetUnfoldLay(ViewGroup view, int level) {
        // Passes the group, its level and whether its tag is "1" to the presenter, which lays out
        // the group's options.
        mPresenter.resetUnfoldLay(view, level, ObjectUtils.equals(view.getTag(), "1"));
    }

    /**
     * 重置折叠区域的布局状态
     * @param view 折叠View
     * @param level 折叠等级
     * @return true 展开 false 收起
     */
    private boolean resetUnfoldState(ViewGroup view, int level) {
        // A null view returns false before the try block, so no layout refresh happens in that
        // case.
        if (view == null) {
            return false;
        }
        // Flips the tag and returns the new state, true for open. For example, a tag of "1"
        // becomes "0" and the method returns false, so the caller skips the option refresh.
        try {
            if (ObjectUtils.equals(view.getTag(), "1")) {
                view.setTag("0");
                return false;
            } else {
                view.setTag("1");
                return true;
            }
        } finally {
            // Runs on both paths after the tag change, so the presenter always lays out the group
            // with the new state.
            resetUnfoldLay(view, level);
        }
    }

    private void setUnfoldTitle(ViewGroup view, String key) {
        // Child 1 of the header is the title TextView. setUnfoldTitle depends on that layout
        // order.
        XinCommonUtils.setTextByName(((TextView) view.getChildAt(1)), key);
        XinCommonUtils.setTextColorByName((TextView) view.getChildAt(1),"xin_dis_set_text_normal", Color.BLACK);
    }

    private void setUnfoldValue(TextView view, String key) {
        XinCommonUtils.setTextByName(view, key);
        XinCommonUtils.setTextColorByName(view,"xin_dis_set_text_normal", Color.BLACK);
    }

    /**
     * Each option icon goes to the presenter together with the current stored audio-system value,
     * so the presenter can mark which option matches.
     */
    private void resetAudioSystemType() {
        mPresenter.resetCheckView(viewBinding.setAudioTypeOneIcon, DspConfigWrapper.INSTANCE.getAudioSys());
        mPresenter.resetCheckView(viewBinding.setAudioTypeTwoIcon, DspConfigWrapper.INSTANCE.getAudioSys());
    }

    /**
     * 重置播放流类型
     */
    private void resetPlayStreamType() {
        // The stored play-stream value is read again for each of the six icons, so all six are
        // judged against the same stored setting.
        mPresenter.resetCheckView(viewBinding.setPlayTypeOneIcon, DspConfigWrapper.INSTANCE.getPlayStream());
        mPresenter.resetCheckView(viewBinding.setPlayTypeTwoIcon,  DspConfigWrapper.INSTANCE.getPlayStream());
        mPresenter.resetCheckView(viewBinding.setPlayTypeTheIcon,  DspConfigWrapper.INSTANCE.getPlayStream());
        mPresenter.resetCheckView(viewBinding.setPlayTypeFourIcon,  DspConfigWrapper.INSTANCE.getPlayStream());
        mPresenter.resetCheckView(viewBinding.setPlayTypeFiveIcon,  DspConfigWrapper.INSTANCE.getPlayStream());
        mPresenter.resetCheckView(viewBinding.setPlayTypeSixIcon,  DspConfigWrapper.INSTANCE.getPlayStream());
    }

    private void resetRecordStreamType() {
        // Same pattern as the play-stream refresh, but against the stored record-stream value.
        mPresenter.resetCheckView(viewBinding.setRecordTypeOneIcon, DspConfigWrapper.INSTANCE.getRecordStream());
        mPresenter.resetCheckView(viewBinding.setRecordTypeTwoIcon, DspConfigWrapper.INSTANCE.getRecordStream());
        mPresenter.resetCheckView(viewBinding.setRecordTypeTheIcon, DspConfigWrapper.INSTANCE.getRecordStream());
        mPresenter.resetCheckView(viewBinding.setRecordTypeFourIcon, DspConfigWrapper.INSTANCE.getRecordStream());
        mPresenter.resetCheckView(viewBinding.setRecordTypeFiveIcon, DspConfigWrapper.INSTANCE.getRecordStream());
        mPresenter.resetCheckView(viewBinding.setRecordTypeSixIcon, DspConfigWrapper.INSTANCE.getRecordStream());
    }

    private void showNetSpeed(boolean isStop) {
        // Always cancels the existing timer first, so calling this again never leaves two timers
        // updating the text.
        if (netSpeedTimer != null) {
            netSpeedTimer.cancel();
        }
        // The field is cleared on every call, including when stopping. The method returns before
        // creating a new timer when isStop is true.
        netSpeedTimer = null;
        // Stopping only ends the timer. The visibility of the speed text is left as it is.
        if (isStop) {
            return;
        }
        // The stored setting decides whether to show the speed. The switch state passed to
        // onCheckedChanged is saved before this is called.
        if (XinSpUtils.getNetSpeed()){
            viewBinding.setNetSpeed.setVisibility(View.VISIBLE);
            netSpeedTimer = new Timer();
            // Runs at once and then every 1000 ms on the Timer's own thread, so the text update is
            // posted to the UI thread.
            netSpeedTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The new reading is fetched inside the UI-thread block, once per tick.
                    ThreadUtils.runOnUiThread(() -> {
                        // The tick can arrive after the binding is gone, and this check skips the
                        // update in that case.
                        if (viewBinding != null) {
                            viewBinding.setNetSpeed.setText(NetSpeedUtil.getInstance().getNetworkSpeed());
                        }
                    });
                }
            }, 0, 1000);
        } else {
            // INVISIBLE rather than GONE, so the row keeps its size when the speed text is hidden.
            viewBinding.setNetSpeed.setVisibility(View.INVISIBLE);
        }
    }

    protected void showFloatPtt() {
        // The PTT window is shown through this protected method, so a subclass can override how it
        // is shown.
        FloatWindowManager.getInstance().showFloatPtt();
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Each branch compares isChecked with its stored value before saving. A programmatic
        // setChecked with the current value therefore saves nothing and has no side effects.
        if (view == null) {
            return;
        }
        // The TTS and tone switches only save the new value when it differs from the stored one.
        if (view.getId() == R.id.setTtsEnable) {
            //播报
            if (!ObjectUtils.equals(isChecked, RWWrapper.getEnabledTts())) {
                // The enabled TTS flag is read back and written through RWWrapper.
                RWWrapper.setEnabledTts(isChecked);
            }
        } else if (view.getId() == R.id.setToneEnable) {
            //语音提示
            if (!ObjectUtils.equals(isChecked, RWWrapper.getPTTToneToggle())) {
                RWWrapper.setPTTToneToggle(isChecked);
            }
        } else if (view.getId() == R.id.setBarrierEnable) {
            //辅助功能
            if (isChecked) {
                // The accessibility switch saves nothing. Whenever the switch and the real service
                // state disagree, in either direction, it opens the accessibility settings page.
                if (!FloatWindowManager.getInstance().checkAccessibility()) {
                    KeycodeAccessibilityManager.getInstance().gotoApplyPermission();
                }
            } else {
                // Turning the switch off while the service is still on also opens the settings
                // page, where the user can switch the service off.
                if (FloatWindowManager.getInstance().checkAccessibility()) {
                    KeycodeAccessibilityManager.getInstance().gotoApplyPermission();
                }
            }
        } else if (view.getId() == R.id.setSpeakTipEnable) {
            //上麦提示
            if (!ObjectUtils.equals(isChecked, XinSpUtils.getStartSpeakTip())) {
                XinSpUtils.setStartSpeakTip(isChecked);
            }
        } else if (view.getId() == R.id.setSendLightTipEnable) {
            //发送屏幕灯光
            if (!ObjectUtils.equals(isChecked, CloudControlWrapper.getSendLightEnable())) {
                CloudControlWrapper.setSendLightEnable(isChecked);
            }
        } else if (view.getId() == R.id.setReceiveLightTipEnable) {
            //接收屏幕灯光
            if (!ObjectUtils.equals(isChecked, CloudControlWrapper.getReceiverLightEnable())) {
                CloudControlWrapper.setReceiverLightEnable(isChecked);
            }
        } else if (view.getId() == R.id.setFlowPttEnable) {
            //悬浮Ptt
            if (!ObjectUtils.equals(isChecked, XinSpUtils.getFloatPtt())) {
                // Turning on floating PTT with window permission already granted saves the flag
                // and shows the window at once.
                if (isChecked) {
                    if (FloatWindowManager.getInstance().checkPermission()) {
                        XinSpUtils.setFloatPtt(true);
                        showFloatPtt();
                    } else {
                        // Without permission, the switch stays checked and
                        // needCheckFloatPermission is set to 1. onResume then saves or undoes the
                        // change depending on the permission result.
                        FloatWindowManager.getInstance().gotoApplyPermission();
                        // onResume reads this marker to know which floating window the permission
                        // request was for.
                        needCheckFloatPermission = 1;
                    }
                } else {
                    // Turning it off saves false and dismisses the window right away, with no
                    // permission check.
                    XinSpUtils.setFloatPtt(false);
                    FloatWindowManager.getInstance().dismissPtt();
                }
            }
        } else if (view.getId() == R.id.setFlowSosEnable) {
            //悬浮SOS
            if (!ObjectUtils.equals(isChecked, XinSpUtils.getFloatSos())) {
                if (isChecked) {
                    if (FloatWindowManager.getInstance().checkPermission()) {
                        XinSpUtils.setFloatSos(true);
                        FloatWindowManager.getInstance().showFloatSos();
                    } else {
                        FloatWindowManager.getInstance().gotoApplyPermission();
                        needCheckFloatPermission = 2;
                    }
                } else {
                    XinSpUtils.setFloatSos(false);
                    FloatWindowManager.getInstance().dismissSos();
                }
            }
        } else if (view.getId() == R.id.setNetSpeedEnable) {
            //显示网速
            if (!ObjectUtils.equals(isChecked, XinSpUtils.getNetSpeed())) {
                // The setting is saved only if it changed, but showNetSpeed runs every time,
                // restarting or hiding the display from the stored value.
                XinSpUtils.setNetSpeed(isChecked);
            }
            // Called outside the comparison, so the display always matches the saved setting after
            // any toggle.
            showNetSpeed(false);
        }
    }

    @Override
    protected void onViewClicked(View v) {
        // The base class handles the click first. The branches below then match the view id.
        super.onViewClicked(v);
        // Sound, custom and display headers flip their tag between "1" and "0" and then re-apply
        // all three groups.
        if (v.getId() == R.id.setSoundLay) {
            if (ObjectUtils.equals(viewBinding.setSoundLay.getTag(), "1")) {
                viewBinding.setSoundLay.setTag("0");
            } else {
                viewBinding.setSoundLay.setTag("1");
            }
            resetUnfoldLay();
        } else if (v.getId() == R.id.setCustomLay) {
            if (ObjectUtils.equals(viewBinding.setCustomLay.getTag(), "1")) {
                viewBinding.setCustomLay.setTag("0");
            } else {
                viewBinding.setCustomLay.setTag("1");
            }
            resetUnfoldLay();
        } else if (v.getId() == R.id.setCusPttLay) {
            // The custom PTT row opens the key-selection screen. onResume then refreshes the shown
            // key name when the user comes back.
            ActivityUtils.startActivity(XinDisCustomKeyActivity.class);
        } else if (v.getId() == R.id.setShowLay) {
            if (ObjectUtils.equals(viewBinding.setShowLay.getTag(), "1")) {
                viewBinding.setShowLay.setTag("0");
            } else {
                viewBinding.setShowLay.setTag("1");
            }
            resetUnfoldLay();
        } else if (v.getId() == R.id.setAudioSysLay) {
            // The options are refreshed only when the group has just opened. A collapsing group
            // needs no check marks.
            if (resetUnfoldState(viewBinding.setAudioSysLay, 1)) {
                resetAudioSystemType();
            }
        } else if (v.getId() == R.id.setAudioTypeOneIcon || v.getId() == R.id.setAudioTypeOneValue) {
            // The second argument is true in every selection call in this method. After saving,
            // all options are redrawn against the new value.
            DspConfigWrapper.INSTANCE.setAudioSys(1, true);
            resetAudioSystemType();
        } else if (v.getId() == R.id.setAudioTypeTwoIcon || v.getId() == R.id.setAudioTypeTwoValue) {
            DspConfigWrapper.INSTANCE.setAudioSys(2, true);
            resetAudioSystemType();
        } else if (v.getId() == R.id.setPlayStreamLay) {
            if (resetUnfoldState(viewBinding.setPlayStreamLay, 3)) {
                resetPlayStreamType();
            }
        } else if (v.getId() == R.id.setPlayTypeOneIcon || v.getId() == R.id.setPlayTypeOneValue) {
            // Play-stream rows One to Six save values 1 to 6. For example, tapping the Four icon
            // or its label saves 4.
            DspConfigWrapper.INSTANCE.setPlayStream(1, true);
            resetPlayStreamType();
        } else if (v.getId() == R.id.setPlayTypeTwoIcon || v.getId() == R.id.setPlayTypeTwoValue) {
            DspConfigWrapper.INSTANCE.setPlayStream(2, true);
            resetPlayStreamType();
        } else if (v.getId() == R.id.setPlayTypeTheIcon || v.getId() == R.id.setPlayTypeTheValue) {
            DspConfigWrapper.INSTANCE.setPlayStream(3, true);
            resetPlayStreamType();
        } else if (v.getId() == R.id.setPlayTypeFourIcon || v.getId() == R.id.setPlayTypeFourValue) {
            DspConfigWrapper.INSTANCE.setPlayStream(4, true);
            resetPlayStreamType();
        } else if (v.getId() == R.id.setPlayTypeFiveIcon || v.getId() == R.id.setPlayTypeFiveValue) {
            DspConfigWrapper.INSTANCE.setPlayStream(5, true);
            resetPlayStreamType();
        } else if (v.getId() == R.id.setPlayTypeSixIcon || v.getId() == R.id.setPlayTypeSixValue) {
            DspConfigWrapper.INSTANCE.setPlayStream(6, true);
            resetPlayStreamType();
        } else if (v.getId() == R.id.setRecordStreamLay) {
            if (resetUnfoldState(viewBinding.setRecordStreamLay, 3)) {
                resetRecordStreamType();
            }
        } else if (v.getId() == R.id.setRecordTypeOneIcon || v.getId() == R.id.setRecordTypeOneValue) {
            // Record-stream rows follow the same 1-to-6 mapping as play-stream rows, but save
            // through setRecordStream.
            DspConfigWrapper.INSTANCE.setRecordStream(1, true);
            resetRecordStreamType();
        } else if (v.getId() == R.id.setRecordTypeTwoIcon || v.getId() == R.id.setRecordTypeTwoValue) {
            DspConfigWrapper.INSTANCE.setRecordStream(2, true);
            resetRecordStreamType();
        } else if (v.getId() == R.id.setRecordTypeTheIcon || v.getId() == R.id.setRecordTypeTheValue) {
            DspConfigWrapper.INSTANCE.setRecordStream(3, true);
            resetRecordStreamType();
        } else if (v.getId() == R.id.setRecordTypeFourIcon || v.getId() == R.id.setRecordTypeFourValue) {
            DspConfigWrapper.INSTANCE.setRecordStream(4, true);
            resetRecordStreamType();
        } else if (v.getId() == R.id.setRecordTypeFiveIcon || v.getId() == R.id.setRecordTypeFiveValue) {
            DspConfigWrapper.INSTANCE.setRecordStream(5, true);
            resetRecordStreamType();
        } else if (v.getId() == R.id.setRecordTypeSixIcon || v.getId() == R.id.setRecordTypeSixValue) {
            DspConfigWrapper.INSTANCE.setRecordStream(6, true);
            resetRecordStreamType();
        } else if (v.getId() == R.id.setModifyPass) {
            // The SOS record row and the fence record row open the same record activity and differ
            // only in the code they pass.
            ActivityUtils.startActivity(XinDisModifyPassActivity.class);
        } else if (v.getId() == R.id.setSosRecordLay) {
            //SOS录音
            XinDisRecordTopActivity.startRecordView(4353);
        } else if (v.getId() == R.id.setAudioRecordLay) {
            //音频录音
            ActivityUtils.startActivity(XinDisRecordAudioActivity.class);
        } else if (v.getId() == R.id.setFenceRecordLay) {
            //围栏录音
            XinDisRecordTopActivity.startRecordView(4354);
        } else if (v.getId() == R.id.setSwitchAccount) {
            //切换账号
            showProgressDialog();
            // To switch accounts: stop speech, log out, close floating windows and drop sticky
            // events, then open the login page.
            TtsWrapper.instance().stopTts(true);
            CommUtils.loginOut();
            FloatWindowManager.getInstance().dismissAll();
            EventBus.getDefault().removeAllStickyEvents();
            // Sticky events were already removed above, so the login flow does not receive events
            // from the previous session.
            XinDisLoginActivity.gotoReLoginPage();
        } else if (v.getId() == R.id.setExit) {
            //退出应用
            showProgressDialog();
            // Exit logs out first, stops any current speech, and then queues the logout phrase.
            CommUtils.loginOut();
            TtsWrapper.instance().stopTts(true);
            TtsWrapper.instance().playTts(10, XinCommonUtils.getStringByName("xin_set_logout"), true);
            // The teardown waits 1500 ms, which leaves the phrase time to play before services
            // stop and the app exits.
            getDefaultHan().postDelayed(() -> {
                FloatWindowManager.getInstance().dismissAll();
                EventBus.getDefault().removeAllStickyEvents();
                CommUtils.stopAllAppService();
                CommUtils.exitApp();
            }, 1500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysVolumeEvent(SysVolumeEvent event) {
        if (event == null) {
            return;
        }

        if (viewBinding == null) {
            return;
        }

        // Events that arrive while the user is dragging are dropped. The bar only follows the
        // system volume once needChange is true again.
        if (needChange) {
            // Skipping equal values avoids needless redraws. Programmatic progress changes do not
            // call setVoice, so this update does not change the volume again.
            if (viewBinding.setVolumeSeek.getProgress() != event.getVolume()) {
                // For example, pressing a hardware volume key from 7 to 8 moves the thumb to 8
                // when the bar is not being dragged.
                viewBinding.setVolumeSeek.setProgress(event.getVolume());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resetCustomPttInfo();
        // Finishes a permission request made in onCheckedChanged. It runs only once per request
        // because the marker is reset to 0 afterwards.
        if (needCheckFloatPermission == 1) {
            //只需要主动获取一次
            if (FloatWindowManager.getInstance().checkPermission()) {
                XinSpUtils.setFloatPtt(true);
                showFloatPtt();
            } else {
                // If permission is still missing, the flag is saved as false and the switch is
                // unchecked. The resulting onCheckedChanged call sees false stored and does
                // nothing more.
                XinSpUtils.setFloatPtt(false);
                if (viewBinding != null) {
                    viewBinding.setFlowPttEnable.setChecked(false);
                }
            }
            // Resetting here means a later resume does not repeat the check or the prompt.
            needCheckFloatPermission = 0;
        } else if (needCheckFloatPermission == 2) {
            if (FloatWindowManager.getInstance().checkPermission()) {
                XinSpUtils.setFloatSos(true);
                FloatWindowManager.getInstance().showFloatSos();
            } else {
                XinSpUtils.setFloatSos(false);
                if (viewBinding != null) {
                    viewBinding.setFlowSosEnable.setChecked(false);
                }
            }
            needCheckFloatPermission = 0;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the network-speed timer before the base class runs its destroy logic.
        showNetSpeed(true);
        super.onDestroy();
    }

    @Override
    public boolean useEvenBus() {
        // Returns true. The @Subscribe method onSysVolumeEvent in this class relies on EventBus
        // delivery.
        return true;
    }
}
