/*
 * Provides a shared base for the app's activities that routes hardware keys, shows a loading
 * dialog, closes on a go-home event and handles NFC patrol check-ins. Key-down and key-up events
 * first pass through DeviceAdapterHelper. They then either drive hot-key speaking through
 * TalkWrapper, go to the SLPocWrapper client, or adjust the volume. The isPttShortcut flag set on
 * key down is read again on key up, so the two handlers work as a pair. For NFC, onStart builds
 * the pending intent, onResume and onPause turn foreground dispatch on and off, and onNewIntent
 * sends a scanned code to the server, whose reply is broadcast as a PatrolCheckEvent.
 */
package com.galdetia.pocstar.common.base;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseActivity;
import com.galdetia.pocstar.base.mvp.IPresenter;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.bean.event.GoHomeEvent;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.response.PatrolCheckBean;
import com.galdetia.pocstar.common.biz.dialog.LoadingDialog;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.helper.DeviceAdapterHelper;
import com.galdetia.pocstar.common.utils.AssetsInputUtils;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.NfcUtils;
import com.galdetia.pocstar.common.utils.PttKeycodeUtils;
import com.galdetia.pocstar.common.utils.ScreenUtil;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.callback.JsonCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class PocBaseActivity<P extends IPresenter, V extends ViewBinding> extends BaseActivity<P, V> {


    /**
     * Returns false, so onTestClose finishes this activity on a go-home event; a subclass
     * returning true stays open.
     */
    @Override
    public boolean isMain() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the application-wide status reads 0, logged as a kill by the system, the app is
        // restarted and every activity is finished.
        if (PocBaseApplication.APP_STATUS == 0) {
            LogManger.print(Log.ERROR, "LOG_TAG_LOGIN", "APP killed by system, restart a moment later");

            CommUtils.restartApp();
            ActivityUtils.finishAllActivities();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //录播柜非主页面 在线状态变异常离线
        if (RWWrapper.getIsRecorderVersion() && !MemberWrapper.instance().isMeOnline(false) && Switcher.tag_is_recorder_exception_offline) {
            if (!StringUtil.equals(getClass().getSimpleName(), "RecorderHomeActivity")) {  //非常驻
                ActivityUtils.finishActivity(this);
            } else {   //释放在线变异常标记
                Switcher.tag_is_recorder_exception_offline = false;
            }

        }
    }

    /**
     * Set on each key down and read by the following key up, so a shortcut's press and release are
     * both consumed.
     */
    private boolean isPttShortcut;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Non-positive key codes skip all custom handling.
        if(keyCode<=0){
            return super.onKeyDown(keyCode, event);
        }
        // A device-specific translation that consumes the key ends handling here.
        if (DeviceAdapterHelper.keyTransition(keyCode, event))
            return true;
        isPttShortcut = PttKeycodeUtils.isPttShortcut(keyCode);
        LogManger.info("LOG_TAG_COMM", "Activity按键事件：\n" +
                "onKeyDown:keyCode=" + keyCode + "  event.getCharacters()=" + event.getCharacters());
        // On the first press, a PTT shortcut starts speaking. Other keys go to the POC client when
        // they are the platform-switch key or the user is online, and volume keys are consumed
        // after adjusting.
        if (event.getRepeatCount() == 0) {
            if (isPttShortcut) {
                TalkWrapper.instance().startSpeak("hotKeySpeak");
                return true;
            } else {
                try {
                    if (checkIsPlatform(keyCode) || MemberWrapper.instance().isMeOnline(false))
                        SLPocWrapper.instance().client().keydown(keyCode);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (PttKeycodeUtils.isVolumeKeycode(keyCode)) {
                    adjustStreamVolume(keyCode);
                    return true;
                }

            }

        } else {
            // On repeats, the platform-switch key is forwarded only when the repeat count equals
            // the configured repeat value; with a configured 3, only the event whose repeat count
            // is exactly 3 is sent. Shortcut repeats are swallowed and volume repeats keep
            // adjusting.
            if (checkIsPlatform(keyCode) && checkIsPlatformRe(event.getRepeatCount())) {
                try {
                    SLPocWrapper.instance().client().keydown(keyCode);

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                if (isPttShortcut) {
                    return true;
                } else {
                    if (PttKeycodeUtils.isVolumeKeycode(keyCode)) {
                        adjustStreamVolume(keyCode);
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any other key code that passes isVolumeKeycode changes nothing here but is still consumed by
     * the caller.
     */
    private void adjustStreamVolume(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            AudioChannelManager.getInstance().adjustStreamVolume(AudioManager.ADJUST_RAISE);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioChannelManager.getInstance().adjustStreamVolume(AudioManager.ADJUST_LOWER);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode<=0){
            return super.onKeyUp(keyCode, event);
        }
        if (DeviceAdapterHelper.keyTransition(keyCode, event))
            return true;
        // Mirrors onKeyDown: releasing a first press stops hot-key speaking or sends keyup under
        // the same platform-or-online check, and volume releases are consumed with no change.
        if (event.getRepeatCount() == 0) {
            if (isPttShortcut) {
                TalkWrapper.instance().stopSpeak("hotKeySpeak");
                return true;
            } else {
                try {
                    if (checkIsPlatform(keyCode) || MemberWrapper.instance().isMeOnline(false)) {
                        SLPocWrapper.instance().client().keyup(keyCode);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (PttKeycodeUtils.isVolumeKeycode(keyCode)) return true;
            }
        } else {
            if (isPttShortcut) {
                return true;
            } else {
                if (PttKeycodeUtils.isVolumeKeycode(keyCode)) return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Created on first show and reused afterwards.
     */
    LoadingDialog loadingDialog;

    protected void showProgressDialog() {
        // Posted to the UI thread so it can be called from background or network callbacks.
        ThreadUtils.runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(mActivity);
            }
            loadingDialog.showDialog();
        });
    }

    protected void dismissProgressDialog() {
        ThreadUtils.runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes any showing dialog before the activity is torn down.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void preInit() {
        super.preInit();
        // Custom density is applied only when the device is not a folding screen.
        if (!ConfigWrapper.instance().isFoldingScreen())
            ScreenUtil.setCustomDensity(this, getApplication());
    }

    private boolean checkIsPlatform(int keyCode) {
        // The switch-platform key code comes from the assets key mapping; null means no mapping,
        // so no key matches.
        Integer switchPlatform = AssetsInputUtils.getStdKeyCode("switch_platform");
        return switchPlatform != null && switchPlatform.intValue() == keyCode;
    }

    private boolean checkIsPlatformRe(int realKeyCode) {
        // The argument is the event's repeat count, compared with the configured repeat value for
        // switch_platform.
        Integer switchPlatform = AssetsInputUtils.getStdKeyRepeat("switch_platform");
        return switchPlatform != null && switchPlatform.intValue() == realKeyCode;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestClose(GoHomeEvent goHomeEvent) {
        // A null event, or one whose value is false, is ignored.
        if (goHomeEvent != null && goHomeEvent.isValue()) {
            if (!isMain()) {
                onReturnFinishActivity();
            }
        }
    }
    /***************NFC扫描逻辑**********************/
    protected NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    /**
     * Job id sent with each check-in; empty unless a subclass sets it.
     */
    protected String patrolJobId = "";

    /**
     * NFC 扫描完毕
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (PermissionUtils.isGranted(Manifest.permission.NFC)) {
            LogManger.print(Log.INFO, "LOG_TAG_PATROL", "NfcUtils 开始读取");

            // Only intents carrying NDEF messages or a tag are read; the NDEF text is tried first,
            // with the tag UID as fallback. Intents without either go to the default handling.
            if (intent != null && intent.getAction() != null
                    && (intent.hasExtra(NfcAdapter.EXTRA_NDEF_MESSAGES) || intent.hasExtra(NfcAdapter.EXTRA_TAG))) {
                String nfcCode = NfcUtils.readNfcTag(intent);
                if (TextUtils.isEmpty(nfcCode)) {
                    nfcCode = NfcUtils.readNfcUid(intent);
                    LogManger.print(Log.INFO, "LOG_TAG_PATROL", "readNfcUid=" + nfcCode);
                } else {
                    LogManger.print(Log.INFO, "LOG_TAG_PATROL", "readNfcTag= " + nfcCode);
                }

                // If neither read yields a code, nothing is sent.
                if (TextUtils.isEmpty(nfcCode)) return;
                patrolCheck(patrolJobId, nfcCode);
            } else {
                super.onNewIntent(intent);
            }
        } else {
            super.onNewIntent(intent);
        }
    }

    protected void patrolCheck(String jobId, String nfcDataStr) {
        // Clocks in with this user's uid, the job id and the scanned code. Result 7 posts the
        // flag, the scanned code and the returned list. Result 1 posts the flag and the returned
        // job id, and any other result posts only the flag. A failure posts 0, so subscribers
        // receive an event either way.
        HttpSdk.instance().patrolApi().clockIn(AccountWrapper.instance().getMyselfUidString(), jobId, nfcDataStr, new JsonCallback<PatrolCheckBean>() {
            @Override
            public void onSuccess(PatrolCheckBean data) {
                int flag = data.getResult();
                if (flag == 7) {
                    EventBus.getDefault().post(new PatrolCheckEvent(flag, nfcDataStr, data.getList()));
                } else if (flag == 1) {
                    EventBus.getDefault().post(new PatrolCheckEvent(flag, data.getJobId()));
                } else {
                    EventBus.getDefault().post(new PatrolCheckEvent(flag));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                EventBus.getDefault().post(new PatrolCheckEvent(0));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!PermissionUtils.isGranted(Manifest.permission.NFC)) return;
        // May be null on devices without NFC, which onResume and onPause check for.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        //第二个参数，如果NFC设备扫描到了并符合 配置的 则扫描时启动当前Activity ，如果当前Activity 不设置，则不会携带标签信息到onNewIntent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()), PendingIntent.FLAG_MUTABLE);
        } else {
            mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!PermissionUtils.isGranted(Manifest.permission.NFC)) return;
        if (mNfcAdapter != null) {
            // Null filters and tech lists let this activity receive every tag while it is in
            // front.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!PermissionUtils.isGranted(Manifest.permission.NFC)) return;
        // Foreground dispatch must be turned off before the activity leaves the foreground,
        // pairing with the call in onResume.
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }
    /*****************结束************************/
}
