/*
 * Connects hardware side keys from up to three key SDKs to app actions. PTT press and release
 * start and stop talking through TalkWrapper. The SOS key calls SOSWrapper.sendSOS, after a
 * three-second hold for the SDKManager and first HardKeyManager listeners and at once for the
 * second HardKeyManager listener. Video, audio and shutter keys either open the video screen
 * through ARouter or post an InputJsonCameraEvent. register picks which SDKs to hook from the
 * RWWrapper flags and is guarded by isRegister, and unregister reverses the hooks using the same
 * flags. The hold-to-send SOS logic shares the time field and the single sosTask runnable across
 * two listeners.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dream.api.infc.CallManagerListener;
import com.dream.api.infc.SideKeyListener;
import com.dream.api.manager.SDKManager;
import com.meige.autosdk.hardkey.HardKeyManager;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonCameraEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.DoubleClickUtils;
import com.galdetia.pocstar.common.utils.NetworkUtil;
import com.ixlanex.slclient.SlEvent;

public class KeySdkWrapper {
    /**
     * Holder idiom: the instance is built when instance() first touches SingletonHolder, and class
     * initialisation guarantees it is built once.
     */
    private static class SingletonHolder {
        private static final KeySdkWrapper instance = new KeySdkWrapper();
    }
    private KeySdkWrapper () {

    }
    public static KeySdkWrapper instance() {
        return SingletonHolder.instance;
    }

    /**
     * Set after all selected SDKs are hooked so repeated register calls do not add the same
     * listeners twice; cleared by unregister.
     */
    private boolean isRegister = false;
    private HardKeyManager mHardKeyManager;
    private com.dream.autosdk.hardkey.HardKeyManager m580HardKeyManager;

    public void register() {

        LogManger.print("LOG_TAG_COMM", "KeySdkWrapper > " +
                "isLoadHyteraSdk="+RWWrapper.isLoadHyteraSdk()+" isLoadHyteraSdk2="+RWWrapper.isLoadHyteraSdk2()+" isLoadHyteraSdk3="+RWWrapper.isLoadHyteraSdk3());
        // The guard sits after the log line, so every call logs the three flags even when nothing
        // is registered.
        if (isRegister)
            return;
        if (RWWrapper.isLoadHyteraSdk())
            loadHyteraPNC560_Jar_Interface();
        if (RWWrapper.isLoadHyteraSdk2())
            loadHyteraH7_Jar_Interface();
        if (RWWrapper.isLoadHyteraSdk3())
            loadHytera580_Jar_Interface();
        isRegister = true;
    }

    public void unregister() {
        // Runs each unload whose flag is set without consulting isRegister; the two HardKeyManager
        // unloads skip work when their manager is null, while the SDKManager unload always calls
        // removeSideKeyListener.
        if (RWWrapper.isLoadHyteraSdk())
            unLoadHyteraPNC560_Jar_Interface();
        if (RWWrapper.isLoadHyteraSdk2())
            unLoadHyteraH7_Jar_Interface();
        if (RWWrapper.isLoadHyteraSdk3())
            unLoadHytera580_Jar_Interface();
        isRegister = false;
    }

    /**
     * Hytera PNC560 Jar包接口加载和卸载
     */
    private void loadHyteraPNC560_Jar_Interface() {
        SDKManager.init(BaseApplication.context());
        // The side-key listener is added only inside onApiConnected and only when isPepper is
        // true, so keys from this SDK reach sideKeyListener only after that callback.
        SDKManager.getCallManager().addCallManagerListener(new CallManagerListener() {
            /**
             * 初始化成功后回调
             */
            @Override
            public void onApiConnected(boolean isPepper) {
                SDKManager.getCallManager().notifyPocConnected();

                if(isPepper){
                    SDKManager.getCommonManager().getSideKeyManager().addSideKeyListener(sideKeyListener);
                }
            }

            @Override
            public void onApiDisconnected() {
            }
        });
    }

    private void unLoadHyteraPNC560_Jar_Interface() {
        SDKManager.getCommonManager().getSideKeyManager().removeSideKeyListener(sideKeyListener);
    }

    /**
     * Hytera H7 Jar包接口加载和卸载
     */
    private void loadHyteraH7_Jar_Interface() {
        // An existing manager is reused; a RemoteException on registration is printed and register
        // still marks the wrapper registered.
        if (mHardKeyManager == null) {
            mHardKeyManager = HardKeyManager.getInstance();
        }
        try {
            mHardKeyManager.registerHardKeyListener(hardKeyListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void unLoadHyteraH7_Jar_Interface() {
        if (mHardKeyManager != null) {
            try {
                mHardKeyManager.unRegisterHardKeyListener(hardKeyListener);
                // The field is cleared only after a successful unregister; on RemoteException it
                // remains, and the next load reuses it.
                mHardKeyManager = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hytera PDT580 Jar包接口加载和卸载
     */
    private void loadHytera580_Jar_Interface() {
        if(m580HardKeyManager==null){
            m580HardKeyManager= com.dream.autosdk.hardkey.HardKeyManager.getInstance();
        }
        m580HardKeyManager.registerHardKeyListener(hardKeyListener580);
    }

    private void unLoadHytera580_Jar_Interface() {
        if (m580HardKeyManager != null) {
            m580HardKeyManager.unregisterHardKeyListener(hardKeyListener580);
            m580HardKeyManager = null;
        }
    }

    /**
     * Timestamp of the latest SOS press, written by both sideKeyListener and hardKeyListener and
     * compared on release against the three-second hold.
     */
    private long time = 0;
    /**
     * A single runnable instance so removeCallbacks can cancel exactly the send that was scheduled
     * on press.
     */
    private final Runnable sosTask = () -> SOSWrapper.instance().sendSOS();

    private final SideKeyListener sideKeyListener = (i, i1)-> {

        LogManger.print("LOG_TAG_COMM", "sideKeyListener > keyCode=" + i + ",operation=" + i1);
        // PTT键: 0 按下, 1 抬起
        if (i == 1001) {
            if (i1 == 0) {
                // When DoubleClickUtils.isFastDoubleClick(100) reports true the press starts
                // nothing, while the release branch still calls stopSpeak.
                if (DoubleClickUtils.isFastDoubleClick(100)) return;
                TalkWrapper.instance().startSpeak("pttSpeak");
            } else if (i1 == 1) {
                TalkWrapper.instance().stopSpeak("pttSpeak");
            }
        // SOS键
        } else if (i == 1002) {
            if (i1 == 0) {

                time = System.currentTimeMillis();
                // Press at t=0 schedules sendSOS for t=3000 ms. Releasing at t=1200 gives 1200 <
                // 3000, so a toast shows and the pending task is removed. Releasing at t=3500
                // passes the check, does nothing, and the SOS has already been sent.
                ThreadUtils.runOnUiThreadDelayed(sosTask, 3000);
            } else if (i1 == 1) {

                if (System.currentTimeMillis() - time < 3000) {
                    ToastUtils.showShort(R.string.sending_failed_press_3s);
                    ThreadUtils.getMainHandler().removeCallbacks(sosTask);
                }
            }
        // 视频键, 2 长按
        } else if (i == 1003) {
            // Only operation 2 (long press) reacts; presses and releases of this key are ignored.
            if (i1 == 2) {
                // Nothing happens when the screen is off or locked, the app is in the background,
                // this member is offline, there is no network, or airplane mode is on.
                if (!(AppUtils.isScreenOff() || AppUtils.getLockScreen() || AppUtils.isAppBackground()
                        || !MemberWrapper.instance().isMeOnline(false)
                        || !NetworkUtil.isNetConnected(BaseApplication.context())
                        || SignalStrengthWrapper.isAirPlaneOn())) {
                    // When VideoWrapper reports state 4, a toast is shown and the key is ignored
                    // instead of opening a new video session.
                    if (VideoWrapper.instance().isVideoStateProgress(4)) {
                        LogManger.print(Log.INFO, "LOG_TAG_VIDEO_CHAT", "正在被视频强拉");
                        ToastUtils.showShort(R.string.DISPATCHER_IS_PULLING_THE_VIDEO);
                        return;
                    }
                    // The video route opens only with video enabled, at least one camera, and a
                    // large or middle screen; FLAG_ACTIVITY_NEW_TASK lets the activity start from
                    // a non-Activity context.
                    if (VideoWrapper.instance().isVideoEnable() && CommUtils.cameraNumbers() > 0 &&
                          (ConfigWrapper.instance().isScreenLarge()
                                  || ConfigWrapper.instance().isScreenMiddle())) {
                        ARouter.getInstance().build(ConfigWrapper.instance().videoARouterUrl())
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withString("type", "video_pass_back")
                                .navigation();
                    }
                }
            }
        }
    };

    private final HardKeyManager.HardKeyListener hardKeyListener = new HardKeyManager.HardKeyListener() {
        @Override
        public void onPTTInputKeyEvent(boolean b, boolean b1) {
            // Starts talking only for (false, true); any callback with the second flag false stops
            // talking, and (true, true) does nothing.
            if (!b && b1) {
                TalkWrapper.instance().startSpeak("pttSpeak");
            } else if (!b1) {
                TalkWrapper.instance().stopSpeak("pttSpeak");
            }
        }

        @Override
        public void onAlarmInputKeyEvent(boolean b, boolean b1) {
            if (!b && b1) {
                time = System.currentTimeMillis();
                ThreadUtils.runOnUiThreadDelayed(sosTask, 3000);
            } else if (!b1) {
                if (System.currentTimeMillis() - time < 3000) {
                    ToastUtils.showShort(R.string.sending_failed_press_3s);
                    ThreadUtils.getMainHandler().removeCallbacks(sosTask);
                }
            }
        }

        @Override
        public void onRecordVideoInputKeyEvent(boolean b, boolean b1) {
            // Camera keys act only on (false, true); each posts an SlEvent(10) whose name picks
            // the capture: video, audio or image.
            if (b || !b1) return;
            SlEvent slEvent = new SlEvent(10);
            slEvent.setName("recorder_capture_video");
            EventBusUtil.post(new InputJsonCameraEvent(slEvent));
        }

        @Override
        public void onRecordAudioInputKeyEvent(boolean b, boolean b1) {
            if (b || !b1) return;
            SlEvent slEvent = new SlEvent(10);
            slEvent.setName("recorder_capture_audio");
            EventBusUtil.post(new InputJsonCameraEvent(slEvent));
        }

        @Override
        public void onShutterInputKeyEvent(boolean b, boolean b1) {
            if (b || !b1) return;
            SlEvent slEvent = new SlEvent(10);
            slEvent.setName("recorder_capture_image");
            EventBusUtil.post(new InputJsonCameraEvent(slEvent));
        }
    };

    private final com.dream.autosdk.hardkey.HardKeyManager.HardKeyListener hardKeyListener580 = new com.dream.autosdk.hardkey.HardKeyManager.HardKeyListener() {
        //PTT按键
        public void onPTTInputKeyEvent(boolean b, boolean b1) {
            // Same PTT mapping as hardKeyListener above.
            if (!b && b1) {
                TalkWrapper.instance().startSpeak("pttSpeak");
            } else if (!b1) {
                TalkWrapper.instance().stopSpeak("pttSpeak");
            }
        }

        //SOS按键
        public void onAlarmInputKeyEvent(boolean b, boolean b1) {
            // Sends SOS immediately whenever the first flag is true, with no hold timer or cancel
            // path.
            if (b) {
                SOSWrapper.instance().sendSOS();

            }
        }

        //视频拍摄按键
        public void onRecordVideoInputKeyEvent(boolean b, boolean b1) {
            // 解决快速连续点击，会同时启动的问题
            if (DoubleClickUtils.isFastDoubleClick(1000))
                return;

            SlEvent slEvent = new SlEvent(10);
            slEvent.setName("recorder_capture_video");
            EventBusUtil.post(new InputJsonCameraEvent(slEvent));

        }

        //录音按键
        public void onRecordAudioInputKeyEvent(boolean b, boolean b1) {
            // Unlike the video key, audio and shutter keys post on every callback regardless of
            // the flags or repeat timing.
            SlEvent slEvent = new SlEvent(10);
            slEvent.setName("recorder_capture_audio");
            EventBusUtil.post(new InputJsonCameraEvent(slEvent));

        }

        //拍摄按键
        public void onShutterInputKeyEvent(boolean b, boolean b1) {
            SlEvent slEvent = new SlEvent(10);
            slEvent.setName("recorder_capture_image");
            EventBusUtil.post(new InputJsonCameraEvent(slEvent));

        }

        @Override
        public void onRadioKeyEvent(int i) {
            LogManger.print("LOG_TAG_COMM", "onRadioKeyEvent i=" + i);
        }

        @Override
        public void onHighLightsKeyEvent(boolean b, boolean b1) {
            LogManger.print("LOG_TAG_COMM", "onHighLightsKeyEvent b=" + b + " b1=" + b1);
            // When both flags are false, a BACK key down/up is injected; it runs on a new thread
            // because Instrumentation's synchronous key methods cannot be called from the main
            // thread.
            if(b ==false && b1 ==false){
                new Thread(() -> {
                    new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                }).start();
            }
        }

    };
}
