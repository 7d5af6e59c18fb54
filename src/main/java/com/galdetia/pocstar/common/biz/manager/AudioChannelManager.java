/*
 * Routes this app's call audio to Bluetooth SCO, the earpiece or the loudspeaker, stores the
 * choice under the "AUDIO_CHANNEL" preference key, and also handles stream volume and audio focus.
 * init registers a headset-plug receiver, a call-state listener and, when off-call SCO is
 * supported, a Bluetooth receiver, records the current wired and Bluetooth state, then calls
 * autoChoosePlayMode. The receivers and setAudioPlayChannel update the shared flags and
 * audioPlayChannel and re-run autoChoosePlayMode, which calls one of the switchTo methods. SCO may
 * connect later through btScoReceiver, which retries up to ten times. unRegisterAudioReceivers
 * removes the registrations and closes SCO.
 */
package com.galdetia.pocstar.common.biz.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.helper.BroadcastHelper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.NotificationUtil;

/**
 * Holds the routing state that the receivers, the call listener and the switch methods all read
 * and change, so they must stay in step through the same instance.
 */
public class AudioChannelManager {
    private static final String TAG = "LOG_TAG_COMM";
    /**
     * Created on the first getInstance call; every caller then shares the same flags and
     * receivers.
     */
    private static AudioChannelManager mInstance;

    private HSBroadcastReceiver mHSBroadcastReceiver;
    private BTBroadcastReceiver mBTBroadcastReceiver;
    private BluetoothAdapter mBluetoothAdapter;

    public static AudioChannelManager getInstance() {
        if (mInstance == null) {
            mInstance = new AudioChannelManager();
        }
        return mInstance;
    }

    /**
     * These initializers run when getInstance first builds the instance, so
     * BaseApplication.context() must already return a context by then.
     */
    private final AudioManager mAudioManager = (AudioManager) BaseApplication.context().getSystemService(Context.AUDIO_SERVICE);
    private final TelephonyManager mTelephonyManager = (TelephonyManager) BaseApplication.context().getSystemService(Context.TELEPHONY_SERVICE);
    /**
     * Counts SCO restart attempts made by btScoReceiver; it is reset to 0 on connection, after
     * giving up at 10, and when closeBTSco unregisters the receiver.
     */
    private int retryTimes = 0;

    public boolean switchCommunicationDeviceEnable() {
        return RWWrapper.switchCommunicationDeviceEnable();
    }

    /**
     * Does nothing unless RWWrapper allows switching, so with switching disabled no receiver or
     * listener is registered and the stored channel is left as it was.
     */
    public void init() {
        if (!switchCommunicationDeviceEnable()) {
            LogManger.print(LogManger.E, "LOG_TAG_COMM", "配置了设备不允许切换蓝牙/听筒/扬声器，所以不再初始化蓝牙和耳机等监听");
            return;
        }

        // Resets the channel to speaker in memory and in storage, so a choice stored earlier never
        // survives a fresh init unless a Bluetooth headset is found below.
        audioPlayChannel = 2;
        SPStaticUtils.put("AUDIO_CHANNEL", 2);
        // The null checks keep a repeated init from registering the same receiver twice;
        // unRegisterAudioReceivers clears them so init can register again.
        if (mHSBroadcastReceiver == null) {
            mHSBroadcastReceiver = new HSBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            BroadcastHelper.registerReceiver(mHSBroadcastReceiver, filter);
        }
        if (mTelephonyManager != null) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // Read before autoChoosePlayMode because a wired headset takes precedence over every other
        // route.
        isWiredSet = isWiredHeadSetOn();

        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // When off-call SCO is unsupported, the Bluetooth receiver is never registered and
        // isBTConnected keeps its last value, so later headset events are not tracked.
        if (mAudioManager.isBluetoothScoAvailableOffCall()) {
            if (mBluetoothAdapter != null) {
                isBTConnected = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
                if (isBTConnected) {
                    audioPlayChannel = 0;
                    // On this model a connected headset selects the earpiece (1) instead of SCO
                    // (0).
                    if (Build.MODEL.equalsIgnoreCase("QminiA10")) {
                        LogManger.print(LogManger.D, "LOG_TAG_COMM", "QminiA10连接蓝牙主动切换到听筒");
                        audioPlayChannel = 1;
                    }
                    SPStaticUtils.put("AUDIO_CHANNEL", audioPlayChannel);
                }
            }

            if (mBTBroadcastReceiver == null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                mBTBroadcastReceiver = new BTBroadcastReceiver();
                BroadcastHelper.registerReceiver(mBTBroadcastReceiver, filter);
            }
        } else {
            LogManger.print(LogManger.E, "LOG_TAG_COMM", "当前设备非通话状态不支持sco");
        }
        autoChoosePlayMode();
    }

    /**
     * Set when a wired device's product name contains "YSF"; such a headset forces speakerphone on
     * in switchToHeadset and channel 2 in HSBroadcastReceiver.
     */
    private boolean isYSFWiredSet = false;
    // 音频通道: 0 蓝牙SCO, 1 听筒, 2 扬声器
    private int audioPlayChannel = 2;

    /**
     * Stores and applies the channel with no range check; autoChoosePlayMode sends any value other
     * than 0 to 2 to no route when Bluetooth is usable, and to the speaker otherwise.
     */
    public void setAudioPlayChannel(int audioPlayChannel) {
        if (!switchCommunicationDeviceEnable()) {
            LogManger.print(LogManger.E, "LOG_TAG_COMM", "配置了设备不允许切换蓝牙/听筒/扬声器，所以不再切换");
            return;
        }
        SPStaticUtils.put("AUDIO_CHANNEL", audioPlayChannel);
        this.audioPlayChannel = audioPlayChannel;
        autoChoosePlayMode();
    }

    /**
     * Reads the stored value rather than the field, returning 2 if nothing was ever stored.
     */
    public int getAudioPlayChannel() {
        return SPStaticUtils.getInt("AUDIO_CHANNEL", 2);
    }

    /**
     * Closes SCO first so a live Bluetooth link does not keep the audio; then, with speakerphone
     * off, output falls back to the earpiece.
     */
    public void switchToEarpiece() {
        LogManger.print(Log.DEBUG, TAG, "switchToEarpiece");
        closeBTSco();
        toggleAudioManagerMode(false);
        mAudioManager.setSpeakerphoneOn(false);
    }

    /**
     * Despite its name, scoAvailableOffCall holds whether SCO is already on; if it is, the link is
     * only asserted again, otherwise the switch finishes later in btScoReceiver.
     */
    public void switchToBTSco() {
        toggleAudioManagerMode(false);
        LogManger.print(Log.DEBUG, TAG, "switchToBTSco");
        boolean scoAvailableOffCall = mAudioManager.isBluetoothScoOn();
        LogManger.print(Log.DEBUG, TAG, "音频通道切换为蓝牙SCO，蓝牙SCO是否已连接: " + scoAvailableOffCall);
        if (scoAvailableOffCall) {
            isUsingSco = true;
            mAudioManager.startBluetoothSco();
            mAudioManager.setBluetoothScoOn(true);
            mAudioManager.setSpeakerphoneOn(false);
        } else {
            // The receiver is registered before SCO is restarted so the state broadcast from
            // startBluetoothSco is not missed.
            IntentFilter audioFilter = new IntentFilter();
            audioFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            BroadcastHelper.registerReceiver(btScoReceiver, audioFilter);
            isScoReceiverRegistered = true;
            // Stopping first restarts any SCO request already pending, so a fresh state sequence
            // is broadcast.
            mAudioManager.stopBluetoothSco();
            mAudioManager.startBluetoothSco();
        }
    }

    /**
     * From API 31 the built-in speaker is chosen as communication device, stopping at the first
     * match; if no built-in speaker is listed, nothing is changed. Older versions turn
     * speakerphone on.
     */
    public void switchToSpeaker() {
        LogManger.print(Log.DEBUG, TAG, "switchToSpeaker");
        closeBTSco();
        toggleAudioManagerMode(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : devices) {
                if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    mAudioManager.setCommunicationDevice(device);
                    return;
                }
            }
        } else {
            mAudioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * Speakerphone is on for a "YSF" headset or channel 2 and off otherwise, leaving audio on the
     * wired headset; after a plain headset is plugged the channel is 1, so the speaker turns off.
     */
    public void switchToHeadset() {
        LogManger.print(Log.DEBUG, TAG, "switchToHeadset isYSFWiredSet: " + isYSFWiredSet + " audioPlayChannel: " + audioPlayChannel);
        closeBTSco();
        mAudioManager.setSpeakerphoneOn(isYSFWiredSet || audioPlayChannel == 2);
    }

    /**
     * The listener and receivers are removed only when a context exists, but closeBTSco always
     * runs, which also drops a pending SCO receiver.
     */
    public void unRegisterAudioReceivers() {
        if (BaseApplication.context() != null) {
            LogManger.print(LogManger.D, "LOG_TAG_COMM", "音频通道管理器释放资源");
            if (mTelephonyManager != null) {
                mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            if (mHSBroadcastReceiver != null) {
                BroadcastHelper.unregisterReceiver(mHSBroadcastReceiver);
                mHSBroadcastReceiver = null;
            }
            if (mBTBroadcastReceiver != null) {
                BroadcastHelper.unregisterReceiver(mBTBroadcastReceiver);
                mBTBroadcastReceiver = null;
            }
        }

        closeBTSco();
    }

    /**
     * 蓝牙是否已连接
     *
     * @return 是否
     */
    public boolean isBluetoothConnected() {
        return isBTConnected;
    }

    /**
     * isUsingSco marks that this class turned SCO on; isScoReceiverRegistered tracks btScoReceiver
     * so closeBTSco unregisters it only while registered.
     */
    private boolean isUsingSco = false;
    private boolean isScoReceiverRegistered = false;

    /**
     * For the notification stream, raising from 0 or lowering from 1 or below stops when
     * NotificationUtil.isNeedDoNotDisturbPermission(true) returns true.
     */
    public void adjustStreamVolume(int direction) {
        int streamValue = getLocalVolumeType();
        if (streamValue == AudioManager.STREAM_NOTIFICATION) {
            if (direction == AudioManager.ADJUST_RAISE && mAudioManager.getStreamVolume(streamValue) == 0) {
                if (NotificationUtil.isNeedDoNotDisturbPermission(true)) {
                    return;
                }
            } else if (direction == AudioManager.ADJUST_LOWER && mAudioManager.getStreamVolume(streamValue) <= 1) {
                if (NotificationUtil.isNeedDoNotDisturbPermission(true)) {
                    return;
                }
            }
        }

        // On small or middle screens, lowering music or notification volume from 1 or below shows
        // the volume panel with a zero step when the permission check returns true; for example,
        // music at 1 stays at 1.
        if ((ConfigWrapper.instance().isScreenSmall() || ConfigWrapper.instance().isScreenMiddle()) && (streamValue == AudioManager.STREAM_NOTIFICATION || streamValue == AudioManager.STREAM_MUSIC) && direction == AudioManager.ADJUST_LOWER && mAudioManager.getStreamVolume(streamValue) <= 1) {
            if (NotificationUtil.isNeedDoNotDisturbPermission(false)) {
                mAudioManager.adjustStreamVolume(streamValue, 0, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                return;
            }
        }

        LogManger.print(LogManger.I, "LOG_TAG_COMM", "adjustStreamVolume  streamValue=" + streamValue + "/direction=" + direction);
        mAudioManager.adjustStreamVolume(streamValue, direction, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * Skips the call when the level already matches; flags of 0 show no volume panel and play no
     * sound.
     */
    public void setLocalStreamVolume(int index) {
        if (index != getCurrentVolumeLevel(getLocalVolumeType())) {
            mAudioManager.setStreamVolume(getLocalVolumeType(), index, 0);
        }
    }

    /**
     * Steps the local stream up and wraps to 0 at the top; with a maximum of 15, a level of 14
     * becomes 15 and 15 becomes 0.
     */
    public void adjustStreamVolumeLoop() {
        int streamValue = getLocalVolumeType();
        // When the permission check returns true, the stream is left unchanged.
        if (streamValue == AudioManager.STREAM_NOTIFICATION && NotificationUtil.isNeedDoNotDisturbPermission(true)) {
            return;
        }

        if (mAudioManager.getStreamVolume(streamValue) == mAudioManager.getStreamMaxVolume(streamValue)) {
            mAudioManager.setStreamVolume(streamValue, 0, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        } else {
            mAudioManager.adjustStreamVolume(streamValue, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        }

    }

    public int getMusicVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMusicMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Resolves the stream from RWWrapper's string once and caches it in CommUtils.localStreamType,
     * where a negative value means not resolved yet; null or any unmatched string gives
     * STREAM_MUSIC.
     */
    public static int getLocalVolumeType() {
        if (CommUtils.localStreamType < 0) {
            String dspPlayStream = RWWrapper.getDspPlayStream();
            if ("music".equals(dspPlayStream) || "media".equals(dspPlayStream)) {
                CommUtils.localStreamType = AudioManager.STREAM_MUSIC;
            } else if ("voice".equals(dspPlayStream)) {
                CommUtils.localStreamType = AudioManager.STREAM_VOICE_CALL;
            } else if ("ring".equals(dspPlayStream)) {
                CommUtils.localStreamType = AudioManager.STREAM_RING;
            } else if ("system".equals(dspPlayStream)) {
                CommUtils.localStreamType = AudioManager.STREAM_SYSTEM;
            } else if ("notification".equals(dspPlayStream)) {
                CommUtils.localStreamType = AudioManager.STREAM_NOTIFICATION;
            } else {
                CommUtils.localStreamType = AudioManager.STREAM_MUSIC;
            }
        }
        return CommUtils.localStreamType;
    }

    public int getMaxVolumeLevel(int stream) {
        return mAudioManager.getStreamMaxVolume(stream);
    }

    public int getCurrentVolumeLevel(int stream) {
        return mAudioManager.getStreamVolume(stream);
    }

    public int getLocalVolumeLevel() {
        return mAudioManager.getStreamVolume(getLocalVolumeType());
    }

    /**
     * 关闭蓝牙SCO通道
     */
    private void closeBTSco() {
        if (isScoReceiverRegistered) {
            BroadcastHelper.unregisterReceiver(btScoReceiver);
            isScoReceiverRegistered = false;
            retryTimes = 0;
        }
        // Checks the system state as well as the flag, so SCO started outside this class is also
        // turned off.
        if (isUsingSco || mAudioManager.isBluetoothScoOn()) {
            toggleAudioManagerMode(false);
            LogManger.print(Log.DEBUG, TAG, "关闭蓝牙SCO");
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.stopBluetoothSco();
            isUsingSco = false;
        }
    }

    /**
     * 切换mode
     *
     * @param isToNormal true切换为MODE_NORMAL，false切换为MODE_IN_COMMUNICATION
     */
    public void toggleAudioManagerMode(boolean isToNormal) {
        if (Switcher.followToggleAudioManagerMode) {
            if (isToNormal) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }
    }

    /**
     * Ringing and off-hook both mark a call and give up audio focus; idle requests focus again
     * only after one of them, so an idle report with no call before it does nothing.
     */
    PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            switch (state) {

                case TelephonyManager.CALL_STATE_IDLE:
                    if (isPhoneState) {
                        isPhoneState = false;
                        LogManger.print(LogManger.D, TAG, "电话挂断");
                        // 重新获取音频焦点
                        requestAudioFocus();
                    }
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    LogManger.print(LogManger.D, TAG, "来电响铃");
                    isPhoneState = true;

                    LogManger.print(LogManger.D, TAG, "来电接通/去电/去电接通");
                    //失去音频焦点
                    releaseAudioFocus();

                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    isPhoneState = true;
                    LogManger.print(LogManger.D, TAG, "来电接通/去电/去电接通");
                    //失去音频焦点
                    releaseAudioFocus();

                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }

    };

    private boolean isWiredSet = false;

    /**
     * 判断当前是否有耳机
     *
     * @return 是否
     */
    private boolean isWiredHeadSetOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioManager audioManager = mAudioManager;
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
            for (AudioDeviceInfo device : devices) {
                if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    if (device.getProductName().toString().contains("YSF")) {
                        isYSFWiredSet = true;
                    }
                    return true;
                }
            }
            isYSFWiredSet = false;
            return false;
        } else {
            isYSFWiredSet = false;
            return mAudioManager.isWiredHeadsetOn();
        }
    }

    /**
     * 获取音频焦点
     */
    private void requestAudioFocus() {
        // Requests transient focus on the local stream type; the result is only logged and nothing
        // else depends on it.
        final boolean isRequestSuccess = mAudioManager != null && mAudioManager.requestAudioFocus(mAudioFocusListener,
                // 本地音量类型
                getLocalVolumeType(),
                // 短暂获取音频焦点
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        LogManger.print(Log.INFO, "LOG_TAG_COMM", "获取音频焦点: " + isRequestSuccess);
    }

    /**
     * 释放音频焦点
     */
    private void releaseAudioFocus() {
        final boolean isReleaseSuccess = mAudioManager != null && mAudioManager.abandonAudioFocus(
                mAudioFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        LogManger.print(Log.INFO, "LOG_TAG_COMM", "释放音频焦点: " + isReleaseSuccess);
    }

    /**
     * Precedence is wired headset, then Bluetooth when the adapter is on, off-call SCO is
     * supported and a headset is connected, honouring channel 0, 1 or 2, then earpiece for 1 and
     * speaker for anything else. For example, channel 0 with no headset goes to the speaker.
     */
    private void autoChoosePlayMode() {
        if (mBluetoothAdapter != null) {
            LogManger.print(Log.DEBUG, TAG, "是否插入耳机: " + isWiredSet
                    + " 是否支持蓝牙SCO: " + mAudioManager.isBluetoothScoAvailableOffCall() + " 蓝牙是否已连接: "
                    + isBTConnected + " 扬声器是否开启: " + mAudioManager.isSpeakerphoneOn()
                    + " 蓝牙是否支持且打开: " + mBluetoothAdapter.isEnabled() + " 音频通道: "
                    + audioPlayChannel);
        } else {
            LogManger.print(Log.DEBUG, TAG, "是否插入耳机: " + isWiredSet
                    + " 是否支持蓝牙SCO: " + mAudioManager.isBluetoothScoAvailableOffCall() + " 蓝牙是否已连接: "
                    + isBTConnected + " 扬声器是否开启: " + mAudioManager.isSpeakerphoneOn()
                    + " 蓝牙是否支持且打开: null"
                    + " 音频通道: " + audioPlayChannel);
        }

        if (isWiredSet) {
            switchToHeadset();
        } else if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()
                && mAudioManager.isBluetoothScoAvailableOffCall() && isBTConnected) {
            if (audioPlayChannel == 2) {
                switchToSpeaker();
            } else if (audioPlayChannel == 1) {
                switchToEarpiece();
            } else if (audioPlayChannel == 0) {
                switchToBTSco();
            }
        } else {
            if (audioPlayChannel == 1) {
                switchToEarpiece();
            } else {
                switchToSpeaker();
            }
        }
    }

    /**
     * Handles SCO state after switchToBTSco; any state other than connected or connecting,
     * including the -1 default, counts as a failure.
     */
    BroadcastReceiver btScoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            LogManger.print(Log.DEBUG, TAG, "BT SCO state: " + state);
            if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                LogManger.print(Log.INFO, TAG, "蓝牙SCO已连接");
                isUsingSco = true;
                BroadcastHelper.unregisterReceiver(this);
                isScoReceiverRegistered = false;
                retryTimes = 0;
                mAudioManager.setBluetoothScoOn(true);
                mAudioManager.setSpeakerphoneOn(false);
            } else if (state == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
                LogManger.print(Log.DEBUG, TAG, "蓝牙SCO正在连接");
            } else {

                // Waits one second on the thread that delivers this broadcast before retrying.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    LogManger.print(Log.ERROR, TAG, "InterruptedException: " + e.getMessage());
                    e.printStackTrace();
                }

                // Restarts SCO while it is still off and fewer than 10 tries have been made.
                if (!mAudioManager.isBluetoothScoOn() && retryTimes < 10) {

                    LogManger.print(Log.DEBUG, TAG, "第: " + retryTimes + "次重新连接蓝牙SCO");
                    retryTimes++;
                    isUsingSco = false;
                    mAudioManager.stopBluetoothSco();
                    mAudioManager.startBluetoothSco();
                }
                // Checked in the same pass as the retry, so when retryTimes goes from 9 to 10 the
                // receiver is removed at once and the result of that last restart is never
                // handled.
                if (retryTimes >= 10) {
                    LogManger.print(Log.ERROR, TAG, "蓝牙SCO多次重连依然失败，注销广播停止重连");
                    BroadcastHelper.unregisterReceiver(this);
                    isScoReceiverRegistered = false;
                    isUsingSco = false;
                    retryTimes = 0;
                }
            }
        }
    };

    /**
     * 蓝牙广播监听
     */
    public class BTBroadcastReceiver extends BroadcastReceiver {
        /**
         * Updates isBTConnected before calling setAudioPlayChannel so that autoChoosePlayMode sees
         * the new state; connecting and disconnecting only clear the flag without changing the
         * route.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                        // The default 0 equals the disconnected state, so an event with no state
                        // extra is handled as a disconnect and selects the speaker.
                        int connectionState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
                        switch (connectionState) {
                            case BluetoothAdapter.STATE_CONNECTED:
                                LogManger.print(LogManger.D, TAG, "蓝牙已连接");
                                isBTConnected = true;
                                if (Build.MODEL.equalsIgnoreCase("QminiA10")) {
                                    setAudioPlayChannel(1);
                                } else {
                                    setAudioPlayChannel(0);
                                }
                                break;
                            case BluetoothAdapter.STATE_CONNECTING:
                                LogManger.print(LogManger.D, TAG, "蓝牙正在连接");
                                isBTConnected = false;
                                break;
                            case BluetoothAdapter.STATE_DISCONNECTED:
                                LogManger.print(LogManger.D, TAG, "蓝牙已断开连接");
                                isBTConnected = false;
                                setAudioPlayChannel(2);
                                break;
                            case BluetoothAdapter.STATE_DISCONNECTING:
                                LogManger.print(LogManger.D, TAG, "蓝牙正在断开连接");
                                isBTConnected = false;
                                break;
                            default:
                                break;
                        }
                        break;
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // The default 0 matches no adapter state, so an event with no extra is
                        // ignored; turning the adapter on leaves isBTConnected false until a
                        // headset connects.
                        switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                            case BluetoothAdapter.STATE_OFF:
                                LogManger.print(LogManger.D, TAG, "蓝牙开关已关闭");
                                isBTConnected = false;
                                setAudioPlayChannel(2);
                                break;
                            case BluetoothAdapter.STATE_ON:
                                LogManger.print(LogManger.D, TAG, "蓝牙开关已打开");
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                LogManger.print(LogManger.D, TAG, "蓝牙开关正在关闭");
                                isBTConnected = false;
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                LogManger.print(LogManger.D, TAG, "蓝牙开关正在打开");
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 插拔有线耳机的广播
     */
    public class HSBroadcastReceiver extends BroadcastReceiver {

        /**
         * Sets isWiredSet before setAudioPlayChannel, so autoChoosePlayMode routes to
         * switchToHeadset on plug-in; channel 1 there turns speakerphone off, and a "YSF" headset
         * gets channel 2, which keeps it on.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 得到当前广播的动作
            String action = intent.getAction();

            if (action == null) {
                return;
            }

            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                if (intent.hasExtra("state")) {
                    String name = intent.getStringExtra("name");
                    int hasMicrophone = intent.getIntExtra("microphone", -1);
                    int state = intent.getIntExtra("state", -1);

                    isWiredSet = state == 1;
                    LogManger.print(Log.DEBUG, TAG, "插入耳机name: " + name + " 是否存在mic: " + (hasMicrophone == 1) + " 是否插入: " + (state == 1));
                    switch (state) {
                        case 1:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                AudioManager audioManager = mAudioManager;
                                AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
                                for (AudioDeviceInfo device : devices) {
                                    if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                                        if (device.getProductName().toString().contains("YSF")) {
                                            isYSFWiredSet = true;
                                        }
                                    }
                                }
                            } else {
                                isYSFWiredSet = false;
                            }
                            if (isYSFWiredSet) {
                                setAudioPlayChannel(2);
                            } else {
                                setAudioPlayChannel(1);
                            }
                            break;
                        default:
                            isWiredSet = false;
                            isYSFWiredSet = false;
                            setAudioPlayChannel(2);
                            break;
                    }
                } else {
                    // A plug event without a state extra is handled as an unplug and selects the
                    // speaker.
                    isWiredSet = false;
                    isYSFWiredSet = false;
                    setAudioPlayChannel(2);
                }
            }
        }

    }

    /**
     * isBTConnected gates the Bluetooth branch of autoChoosePlayMode; isPhoneState records that a
     * call was seen, so the idle event can request focus again.
     */
    private boolean isBTConnected = false;
    private boolean isPhoneState = false;

    public int getMode() {
        return mAudioManager.getMode();
    }

    /**
     * Only a permanent loss makes the class give up focus; every other change is only logged.
     * Inside the lambda, this.mAudioFocusListener refers to the enclosing instance's field.
     */
    AudioManager.OnAudioFocusChangeListener mAudioFocusListener = focusChange -> {
        switch (focusChange) {
            // 其它应用程序长时间占用焦点，释放对焦点的持有
            case AudioManager.AUDIOFOCUS_LOSS:
                LogManger.print(Log.INFO, TAG, "失去音频焦点....音频焦点被其他程序长期占用");
                // 释放对焦点的持有
                mAudioManager.abandonAudioFocus(this.mAudioFocusListener);
                break;
            // 短暂失去AudioFocus，并会很快再次获得
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                LogManger.print(Log.INFO, TAG, "短暂失去音频焦点....");
                break;
            // 重新获得AudioFocus
            case AudioManager.AUDIOFOCUS_GAIN:
                LogManger.print(Log.INFO, TAG, "重新获取失去音频焦点....");
                break;
            // 短暂重新获得音频焦点
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                LogManger.print(Log.INFO, TAG, "重新获取失去音频焦点....AUDIOFOCUS_GAIN_TRANSIENT");
                break;
            // 短暂重新获得音频焦点，其他应用可降低音量继续播放
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                LogManger.print(Log.INFO, TAG, "重新获取失去音频焦点....AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                break;
            default:
                break;
        }
    };
}
