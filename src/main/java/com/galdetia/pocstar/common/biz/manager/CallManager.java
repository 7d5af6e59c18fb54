/*
 * Singleton that holds the state of one voice session (PTT or phone call): microphone mute,
 * speaker or earpiece routing, call type, connection state, counterpart name and elapsed seconds.
 * init(context) must run before any audio or sensor method, because it fetches the AudioManager
 * and the proximity sensor that those methods use. init also records whether the speakerphone was
 * on at startup. startCallTime drives a one-second Timer that increments callTime and posts a
 * CallTimeEvent on EventBus, and stopCallTime cancels it and zeroes the count. reset returns every
 * field to idle and restores routing from the startup speakerphone state.
 */
package com.galdetia.pocstar.common.biz.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.galdetia.pocstar.common.Switcher;
import com.galdetia.pocstar.common.bean.event.CallTimeEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.widget.CallFloatWindow;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 电话会话管理
 */
public class CallManager {
    private static final String TAG = CallManager.class.getSimpleName();

    private String playStreamChannel;

    public enum CallType {
        //无
        NONE,
        //PTT
        PTT,
        //电话
        CALL
    }

    public enum CallState {
        //已接通
        CONNECTED,
        DISCONNECTED
    }

    private static CallManager instance;

    private boolean isOpenMic = true;
    private boolean isOpenSpeaker = false;
    /**
     * Stays -1 until init runs, then holds 1 or 0 for the startup speakerphone state; reset only
     * checks for 0.
     */
    private int initSpeakerPhoneState = -1;
    private CallState callState = CallState.DISCONNECTED;
    private CallType preCallType = CallType.NONE;
    private CallType currentCallType = CallType.NONE;

    private AudioManager audioManager;

    /**
     * UEが通話時に対話している相手の名前
     */
    private String memberName;
    private SensorManager mSensorManager;
    private Sensor mSensor;

    private Context context;

    /**
     * 会话时长，单位: s
     */
    private int callTime = 0;
    private Timer timer;

    private CallManager() {
    }

    /**
     * Lazily creates the shared instance on the first call; audioManager and mSensorManager stay
     * null until init is called on it.
     */
    public static CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        // The speakerphone state is read before setSpeakerPhoneOn(false) below changes it, so the
        // recorded value reflects the device as found.
        if (audioManager.isSpeakerphoneOn()) {
            initSpeakerPhoneState = 1;
        } else {
            initSpeakerPhoneState = 0;
        }

        openMic(true);
        setSpeakerPhoneOn(false);
    }

    public CallType getPreCallType() {
        return preCallType;
    }

    public void setPreCallType(CallType preCallType) {
        this.preCallType = preCallType;
    }

    public void resetPreCallType() {
        preCallType = CallType.NONE;
    }

    public CallType getCurrentCallType() {
        return currentCallType;
    }

    public void setCurrentCallType(CallType currentCallType) {
        this.currentCallType = currentCallType;
    }

    public void registerSensorListener(SensorEventListener listener) {
        mSensorManager.registerListener(listener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregisterSensorListener(SensorEventListener listener) {
        mSensorManager.unregisterListener(listener);
    }

    public float getMaximumRange() {
        return mSensor.getMaximumRange();
    }

    public int getCallTime() {
        return callTime;
    }

    /**
     * 是否切换免提
     */
    public void setSpeakerPhoneOn(boolean isOpenSpeaker) {
        // Speaker on: with the switch, the mode is first set to normal, then API 31+ selects the
        // built-in speaker device and older versions call setSpeakerphoneOn. Speaker off keeps
        // Bluetooth when A2DP is on and SCO is available off-call; otherwise it routes to the
        // earpiece.
        Log.d("isSpeakerphoneOn: ", "" + audioManager.isSpeakerphoneOn());
        this.isOpenSpeaker = isOpenSpeaker;
        if (isOpenSpeaker) {
            if (Switcher.followToggleAudioManagerMode) audioManager.setMode(AudioManager.MODE_NORMAL);
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
                setCommunicationDevice(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);

            }else {
                audioManager.setSpeakerphoneOn(true);

            }
        } else {
            if (audioManager.isBluetoothA2dpOn() && audioManager.isBluetoothScoAvailableOffCall()) {
                if (Switcher.followToggleAudioManagerMode)
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
            } else {
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
                    setCommunicationDevice(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
                    // On API 31+ one device model gets MODE_IN_CALL while every other model gets
                    // MODE_IN_COMMUNICATION after the earpiece is selected.
                    if (Build.MODEL.equalsIgnoreCase("TE620G")) {
                        audioManager.setMode(AudioManager.MODE_IN_CALL);
                    } else {
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    }
                }else {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

                }



            }
        }
    }
    /**
     * Walks the available communication devices and calls setCommunicationDevice on each one whose
     * type matches; if none matches, routing is left unchanged and only the log records results.
     * These AudioManager methods exist from API 31, which is why both callers check the SDK
     * version first.
     */
    public void setCommunicationDevice(Integer deviceType){
        List<AudioDeviceInfo> devices = audioManager.getAvailableCommunicationDevices();
        for (AudioDeviceInfo device:devices){
            if (device.getType()==deviceType){
                boolean result = audioManager.setCommunicationDevice(device);
                Log.d("result: ",String.valueOf(result));

            }
        }
    }
    /**
     * 静音
     */
    public void openMic(boolean isOpenMic) {
        // isOpenMic true means the mic is live; mute is only toggled when the current AudioManager
        // state differs from the request.
        LogManger.print(Log.DEBUG, TAG, "openMic:" + isOpenMic + " isMicrophoneMute:" + audioManager.isMicrophoneMute());
        this.isOpenMic = isOpenMic;
        if (isOpenMic) {
            if (audioManager.isMicrophoneMute()) {
                audioManager.setMicrophoneMute(false);
            }
        } else {
            if (!audioManager.isMicrophoneMute()) {
                audioManager.setMicrophoneMute(true);
            }
        }
    }

    /**
     * Posts one event immediately, then one per second from the timer thread, reusing the same
     * event object. For example, three seconds after start callTime is 3 and four events have gone
     * out. callTime is not zeroed here, so a restart without stopCallTime keeps counting from the
     * old value.
     */
    public void startCallTime() {
        CallTimeEvent event = new CallTimeEvent();
        EventBus.getDefault().post(event);
        
        // Cancelling the previous timer keeps a single task ticking, so callTime never advances
        // twice per second.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.purge();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the main thread, so EventBus subscribers
                // receive these posts there unless their thread mode moves them.
                callTime++;
                EventBus.getDefault().post(event);
            }
        };
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    public void stopCallTime() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        callTime = 0;
    }

    /**
     * Clears the session fields, stops the counter and removes the floating window before touching
     * audio. The audio part is skipped when init never ran, since audioManager is then null.
     */
    public void reset() {
        isOpenMic = true;
        isOpenSpeaker = false;
        memberName = "";
        stopCallTime();
        CallFloatWindow.getInstance().removeFloatWindow();
        setCallState(CallState.DISCONNECTED);
        setCurrentCallType(CallType.NONE);
        setPreCallType(CallType.NONE);
        if (audioManager != null) {
            // Routing goes back off-speaker only if the speaker was off at startup and Bluetooth
            // A2DP with off-call SCO is available; in every other case, including a startup state
            // of 0 without Bluetooth, the speaker is switched on.
            if (initSpeakerPhoneState == 0
                    && audioManager.isBluetoothA2dpOn()
                    && audioManager.isBluetoothScoAvailableOffCall()) {
                setSpeakerPhoneOn(false);
            } else {
                setSpeakerPhoneOn(true);
            }
            openMic(true);
            // Set last so the final mode is normal whatever mode setSpeakerPhoneOn or openMic
            // chose just before.
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    public CallState getCallState() {
        return callState;
    }

    public void setCallState(CallState callState) {
        this.callState = callState;
    }

    public boolean isOpenMic() {
        return isOpenMic;
    }

    public boolean isOpenSpeaker() {
        return isOpenSpeaker;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
