/*
 * Base activity that turns hardware D-pad keys and named key events from the event bus into focus
 * movement over an optional RecyclerView. It also plays back the record list or the missed-call
 * voice list on a background looper. Subclasses call setRecyclerInfo to choose which inputs are
 * handled and to bind the list; the step methods then move currentFocus and focus the matching
 * row, scrolling it into view when needed. Playback shares stdMsgEntityList and stdIndex between
 * main-thread event handlers and the "StdHandler" looper. onResume and onStop update a per-class
 * flag in XinInstance that gates named key events.
 */
package com.galdetia.pocstar.common.base;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.MediaPlayControlEvent;
import com.galdetia.pocstar.common.bean.event.forward.EnterCustomStatusEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.bean.event.forward.MeSpeakEvent;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.ReportSosEvent;
import com.galdetia.pocstar.common.bean.event.forward.SoundStatusEvent;
import com.galdetia.pocstar.common.bean.event.forward.VoicePlayEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.ui.activity.PlatformListActivity;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.XinInstance;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.ixlanex.slclient.SlEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class StdAdapterBaseActivity<P extends IPresenter, V extends ViewBinding> extends PocBaseActivity<P, V> {
    /**
     * Created lazily by getThreadHandler on its own HandlerThread named after TAG.
     */
    protected Handler activityHandler;
    private Handler stdHandler;
    /**
     * When true, setRecyclerInfo registers this activity on the event bus, and onInputJsonEvent
     * handles direction and PTT events.
     */
    private boolean uesStdKey = false;
    private boolean interceptPadDownUp = false; //拦截上下方向键的处理
    private boolean interceptPadLeftRight = false; //拦截左右方向键的处理
    /**
     * Adapter position of the row that should hold focus; changed by the step methods,
     * resetFocusViewIndex and the adapter's focus listener.
     */
    private int currentFocus = 0;
    /**
     * True when the target row had no view even after scrolling; the scroll listener then retries
     * focusing it.
     */
    private boolean needFocus = false;
    /**
     * Position in stdMsgEntityList being played, or -1 while playback is idle or stopped.
     */
    private int stdIndex = -1;
    private RecyclerView.LayoutManager listManager;
    private CommAdapter<?, ? extends ViewBinding> listAdapter;
    private RecyclerView recyclerList;
    /**
     * Which list the current playback uses (true: record list, false: missed calls); a repeat
     * request for the same kind stops playback instead of restarting.
     */
    private boolean isRecord = false;
    private List<MsgEntity> stdMsgEntityList;
    private boolean loopControl = false; //设置是否循环，主要是第一条和最后一条关系

    /**
     * Creates at most one handler per activity; every later call returns the same instance.
     */
    protected Handler getThreadHandler() {
        if (activityHandler == null) {
            activityHandler = new Handler(getHanLooper(TAG));
        }
        return activityHandler;
    }

    /**
     * Starts a new HandlerThread on each call; getLooper blocks until that thread has prepared its
     * looper.
     */
    private Looper getHanLooper(String name) {
        HandlerThread handlerThread = new HandlerThread(name);
        handlerThread.start();
        return handlerThread.getLooper();
    }

    /**
     * what 0 starts the sequence at the first entry; what 1 continues at the current stdIndex
     * unless playback was stopped (-1). An index past the end, e.g. 3 in a list of 3, clears both
     * index and list, which ends the sequence.
     */
    private void initStdHan() {
        if (stdHandler == null) {
            stdHandler = new Handler(getHanLooper("StdHandler")) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    if (msg.what == 0) {
                        stdIndex = 0;
                    } else if (msg.what == 1) {
                        if (stdIndex == -1) {
                            return;
                        }
                    }
                    // With a null or empty list nothing plays and stdIndex is left unchanged.
                    if (ObjectUtils.isNotEmpty(stdMsgEntityList)) {
                        if (stdIndex >= 0 && stdIndex < stdMsgEntityList.size()) {
                            MediaWrapper.instance().playVoiceMsg(stdMsgEntityList.get(stdIndex));
                        } else {
                            stdIndex = -1;
                            stdMsgEntityList = null;
                        }
                    }
                }
            };
        }
    }

    /**
     * Builds a new main-looper handler on every call instead of caching one.
     */
    protected Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    protected void setLoopControl(boolean loopControl) {
        this.loopControl = loopControl;
    }

    /**
     * Sets only the key flags and bus registration; list fields stay unset.
     */
    protected void setRecyclerInfo(boolean uesStdKey, boolean interceptPadDownUp, boolean interceptPadLeftRight) {
        setRecyclerInfo(uesStdKey, interceptPadDownUp, interceptPadLeftRight, null, null);
    }

    /**
     * The layout manager is read once here, so one assigned to the RecyclerView later is not seen
     * by the focus methods.
     */
    protected <AT, AV extends ViewBinding> void setRecyclerInfo(boolean uesStdKey, boolean interceptPadDownUp, boolean interceptPadLeftRight, RecyclerView recyclerList, CommAdapter<AT, AV> listAdapter) {
        this.uesStdKey = uesStdKey;
        this.interceptPadDownUp = interceptPadDownUp;
        this.interceptPadLeftRight = interceptPadLeftRight;

        // On the model "H-A320" both D-pad intercepts are forced off, whatever the arguments say.
        if (Build.MODEL.equalsIgnoreCase("H-A320")) {
            setInterceptPad(false, false);
        }

        if (this.uesStdKey) {
            EventBusUtil.register(this);
        }

        // Without both a list and an adapter, the list fields keep their previous values.
        if (recyclerList == null || listAdapter == null) {
            return;
        }

        this.listAdapter = listAdapter;
        this.recyclerList = recyclerList;
        this.listManager = recyclerList.getLayoutManager();

        // With no input enabled, the list fields are still stored so getFocusView and
        // scrollToPosition work, but no listeners are added.
        if (!uesStdKey && !interceptPadDownUp && !interceptPadLeftRight) {
            return;
        }

        // Keeps currentFocus in step with focus changes that the adapter reports, such as default
        // focus traversal.
        listAdapter.setOnStdKeyFocusListener(position -> {
            currentFocus = position;
        });

        // A row scrolled in by a step that found no view becomes available during scrolling; this
        // retries focus on it. needFocus is not cleared here, only by the next step or reset call.
        recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (needFocus) {
                    View view = getFocusView(currentFocus);
                    if (view != null) {
                        view.requestFocus();
                    }
                }
            }
        });

        // Removes itself first so later layouts do not pull focus back; after the first layout it
        // focuses position 0, which matches the initial currentFocus of 0.
        recyclerList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerList.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (listAdapter.getItemCount() > 0 && listManager != null) {
                    View view = listManager.findViewByPosition(0);
                    if (view != null) {
                        view.requestFocus();
                    }
                }
            }
        });
    }

    /**
     * Can be called after setRecyclerInfo to change D-pad handling while running.
     */
    protected void setInterceptPad(boolean interceptPadDownUp, boolean interceptPadLeftRight) {
        this.interceptPadDownUp = interceptPadDownUp;
        this.interceptPadLeftRight = interceptPadLeftRight;
    }

    /**
     * Subclasses return true to let the "switch_platform" event open the platform list.
     */
    protected boolean needPlatform() {
        return false;
    }

    /**
     * Key under which the handling flag is stored in XinInstance; set to the class's simple name
     * in onResume.
     */
    private String dealName;

    /**
     * onInputJsonEvent handles direction and PTT events only while this is true.
     */
    public Boolean isCanDealStd() {
        return XinInstance.getInstance().getCanDealStd(dealName);
    }

    public void setCanDealStd(Boolean value) {
        XinInstance.getInstance().setCanDealStd(dealName, value);
    }

    /**
     * Tries the laid-out view first, then scrolls to an in-range position and looks again.
     * Scrolling requests a new layout, so the second lookup may still return null; callers then
     * set needFocus and the scroll listener completes the focus.
     */
    protected View getFocusView(int viewIndex) {
        View view = null;
        if (listManager != null) {
            view = listManager.findViewByPosition(viewIndex);
            if (view == null && listAdapter != null && viewIndex >= 0 && viewIndex < (listAdapter.getItemCount())) {
                if (recyclerList != null) {
                    recyclerList.scrollToPosition(viewIndex);
                }
                view = listManager.findViewByPosition(viewIndex);
            }
        }
        return view;
    }

    /**
     * Left behaves like up unless a subclass overrides it.
     */
    protected void onStdLeft(String status) {
        LogManger.print("LOG_TAG_STDKEY", "onKeyDown:onStdLeft");
        onStdUp(status);
    }

    /**
     * Moves focus back one row. With loopControl at the first row, currentFocus becomes the item
     * count so the decrement lands on the last row: 5 items, 0 -> 5 -> 4. Without loopControl,
     * nothing moves at row 0.
     */
    protected void onStdUp(String status) {
        LogManger.print("LOG_TAG_STDKEY", "onKeyDown:onStdUp");
        if (listManager != null) {
            if (loopControl && currentFocus <= 0 && listAdapter != null) {
                currentFocus = listAdapter.getItemCount();
            }

            if (currentFocus > 0) {
                currentFocus--;
                View view = getFocusView(currentFocus);
                // Records whether focus has to be applied later by the scroll listener.
                needFocus = view == null;
                if (view != null) {
                    view.requestFocus();
                }
            }
        }
    }

    /**
     * Right behaves like down unless a subclass overrides it.
     */
    protected void onStdRight(String status) {
        LogManger.print("LOG_TAG_STDKEY", "onKeyDown:onStdRight");
        onStdDown(status);
    }

    /**
     * Moves focus forward one row. With loopControl at the last row, currentFocus becomes -1 so
     * the increment lands on 0: 5 items, 4 -> -1 -> 0. On an empty list with loopControl,
     * currentFocus becomes -1 and no row is focused.
     */
    protected void onStdDown(String status) {
        LogManger.print("LOG_TAG_STDKEY", "onKeyDown:onStdDown");
        if (listManager != null && listAdapter != null) {
            if (loopControl && currentFocus >= (listAdapter.getItemCount() - 1)) {
                currentFocus = -1;
            }
            if (currentFocus < listAdapter.getItemCount() - 1) {
                currentFocus++;
                View view = getFocusView(currentFocus);
                needFocus = view == null;
                if (view != null) {
                    view.requestFocus();
                }
            }
        }
    }

    /**
     * Empty hook; subclasses override to react to PTT press events.
     */
    protected void onStdPttDown(String status) {
    }

    /**
     * Empty hook; subclasses override to react to PTT release events.
     */
    protected void onStdPttUp(String status) {
    }

    /**
     * A repeat request for the same list kind while playing stops playback. Otherwise it reloads
     * the chosen list, stops the current voice message, and schedules a what 0 message after 500
     * ms to play the first entry.
     */
    protected void onStdRecordPlayback(String status, boolean isRecord) {
        if (stdIndex != -1 && this.isRecord == isRecord) {
            stopStdVoice();
        } else {
            initStdHan();
            // Setting -1 makes onPlayEvent ignore play events that arrive during the 500 ms delay,
            // since it advances only when stdIndex is at least 0.
            stdIndex = -1;
            this.isRecord = isRecord;
            if (isRecord) {
                stdMsgEntityList = CommUtils.getRecordList();
            } else {
                stdMsgEntityList = CommUtils.getMissCallList();
            }

            MediaWrapper.instance().stopVoiceMsg();
            int type = 0;
            Message msg = stdHandler.obtainMessage();
            msg.what = type;
            // Clears pending start and continue messages so only the new start message stays
            // queued.
            stdHandler.removeCallbacksAndMessages(null);
            stdHandler.sendMessageDelayed(msg, 500);
        }
    }

    /**
     * Acts only while playback is active. Resetting stdIndex first makes any what 1 message that
     * still runs return early.
     */
    private void stopStdVoice() {
        if (stdIndex >= 0) {
            stdIndex = -1;
            MediaPlayControlEvent.postMediaStopPlay();
            if (stdHandler != null) {
                stdHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Direction names must match exactly; PTT names match by substring. Event names are only
     * handled while uesStdKey and the per-class flag are both true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputJsonEvent(InputJsonEvent event) {
        if (event == null) {
            return;
        }
        SlEvent slEvent = event.event;
        if (slEvent == null) {
            return;
        }
        LogManger.print("LOG_TAG_STDKEY", "onInputJsonEvent:uesStdKey=" + uesStdKey + " canDealStd=" + isCanDealStd());

        if (uesStdKey && isCanDealStd()) {
            if (ObjectUtils.equals(slEvent.name(), "prev")) {
                LogManger.print("LOG_TAG_STDKEY", "onStdUp");
                onStdUp(slEvent.status());
            } else if (ObjectUtils.equals(slEvent.name(), "next")) {
                LogManger.print("LOG_TAG_STDKEY", "onStdDown");
                onStdDown(slEvent.status());
            } else if (ObjectUtils.equals(slEvent.name(), "left")) {
                LogManger.print("LOG_TAG_STDKEY", "onStdLeft");
                onStdLeft(slEvent.status());
            } else if (ObjectUtils.equals(slEvent.name(), "right")) {
                LogManger.print("LOG_TAG_STDKEY", "onStdRight");
                onStdRight(slEvent.status());
            } else if (slEvent.name() != null && slEvent.name().contains("ptt_up")) {
                LogManger.print("LOG_TAG_STDKEY", "onStdPttUp");
                onStdPttUp(slEvent.status());
            } else if (slEvent.name() != null && slEvent.name().contains("ptt_down")) {
                LogManger.print("LOG_TAG_STDKEY", "onStdPttDown");
                onStdPttDown(slEvent.status());
            }
        }

        // Outside the uesStdKey check, so this is handled even when the other key events are
        // ignored.
        if (ObjectUtils.equals(slEvent.name(), "switch_platform")) {
            LogManger.print("LOG_TAG_STDKEY", "switchPlatform");
            if (this.needPlatform() && ConfigWrapper.isPlatformEnable()) {
                ActivityUtils.startActivity(PlatformListActivity.class);
            }
        }
    }

    /**
     * Both playback names first reset the core UI status; true selects the record list, false the
     * missed-call list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterCustomStatusEvent(EnterCustomStatusEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent == null) {
            return;
        }
        if (ObjectUtils.equals(slEvent.name(), "record_playback")) {
            CoreUiWrapper.resetNormalStatus();
            LogManger.print("LOG_TAG_STDKEY", "recordPlayback");
            onStdRecordPlayback(slEvent.status(), true);
        } else if (ObjectUtils.equals(slEvent.name(), "miss_call_playback")) {
            CoreUiWrapper.resetNormalStatus();
            LogManger.print("LOG_TAG_STDKEY", "missCallPlayback");
            onStdRecordPlayback(slEvent.status(), false);
        }

    }

    /**
     * An event with id 53 stops list playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeSpeakEvent(MeSpeakEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent == null) {
            return;
        }
        if (slEvent.id() == 53) {
            stopStdVoice();
        }
    }

    /**
     * An event with id 58 stops list playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberEvent(MemberEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent == null) {
            return;
        }

        if (slEvent.id() == 58) {
            stopStdVoice();
        }
    }

    /**
     * An event with id 96 stops list playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosEvent(ReportSosEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent == null) {
            return;
        }
        if (slEvent.id() == 96) {
            stopStdVoice();
        }
    }

    /**
     * A sound status with action "TTS" stops list playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoundStatusEvent(SoundStatusEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent == null) {
            return;
        }
        if (ObjectUtils.equals(slEvent.action(), "TTS")) {
            stopStdVoice();
        }
    }

    /**
     * On id 52, advances to the next entry and schedules a what 1 message after 500 ms. The looper
     * then plays it or, past the end, clears the list. Ignored when no playback handler exists or
     * playback is stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(VoicePlayEvent event) {
        if (event.slEvent().id() == 52) {
            if (stdHandler != null && stdIndex >= 0) {
                stdIndex++;
                int type = 1;
                Message msg = stdHandler.obtainMessage();
                msg.what = type;
                stdHandler.sendMessageDelayed(msg, 500);
            }
        }
    }

    /**
     * Checked in order: up/down intercept, left/right intercept, digit quick search, then default
     * handling. Intercepted keys return true so the default handling does not also move focus.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogManger.print("LOG_TAG_STDKEY", "onKeyDown:interceptPadDownUp=" + interceptPadDownUp + " interceptPadLeftRight=" + interceptPadLeftRight + " keyCode=" + keyCode);
        if (this.interceptPadDownUp) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                onStdDown("");
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                onStdUp("");
                return true;
            }
        }

        if (this.interceptPadLeftRight) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                onStdLeft("");
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                onStdRight("");
                return true;
            }
        }

        if (RWWrapper.getQuickSearchEnable()) {//是否打开快速查询功能
            LogManger.print("LOG_TAG_COMM", "code=" + keyCode + ",action=" + event.getAction() + ",count=" + event.getRepeatCount());

            // A digit opens a search activity loaded by class name, passing the digit as the
            // "value" extra; e.g. KEYCODE_7 gives "7". Only the first event of a held key (repeat
            // count 0) opens it, but all repeats are consumed too.
            if ((keyCode >= KeyEvent.KEYCODE_0) && (keyCode <= KeyEvent.KEYCODE_9)) {
                if (event.getRepeatCount() == 0) {
                    try {
                        Intent intent = new Intent(this, Class.forName("com.galdetia.pocstar.small.ui.activity.SearchMemberActivity"));
                        intent.putExtra("value", String.valueOf((keyCode - KeyEvent.KEYCODE_0)));
                        ActivityUtils.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true;//屏蔽KEYCODE_0~KEYCODE_9的事件
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        // The flag is set to the screen-none setting rather than plainly false when the activity
        // stops.
        setCanDealStd(ConfigWrapper.instance().isScreenNone());
        super.onStop();
    }

    @Override
    protected void onResume() {
        // dealName must be set before setCanDealStd so the flag is stored under this class's
        // simple name.
        dealName = this.getClass().getSimpleName();
        setCanDealStd(true);
        super.onResume();
    }

    /**
     * May be -1 after looping forward on an empty list.
     */
    public int getCurrentFocusViewIndex() {
        return this.currentFocus;
    }

    /**
     * Accepts only positions below itemCount - 1; with 5 items, positions up to 3. An accepted
     * position becomes currentFocus even when no view is found yet.
     */
    public void resetFocusViewIndex(int viewIndex) {
        if (listManager != null && viewIndex < listAdapter.getItemCount() - 1) {
            currentFocus = viewIndex;
            View view = getFocusView(currentFocus);
            needFocus = view == null;
            LogManger.print("LOG_TAG_STDKEY", "needFocus:" + needFocus);
            if (view != null) {
                view.requestFocus();
            }
        }
    }

    /**
     * Scrolls only when the row is not laid out and the position is in range; unlike getFocusView
     * it never changes focus or currentFocus.
     */
    public void scrollToPosition(int viewIndex) {
        if (listManager != null) {
            View view = listManager.findViewByPosition(viewIndex);
            if (view == null && listAdapter != null && viewIndex >= 0 && viewIndex < (listAdapter.getItemCount())) {
                if (recyclerList != null) {
                    recyclerList.scrollToPosition(viewIndex);
                }
            }
        }
    }

}
