/*
 * Bridges an Android app to a native client library and exposes device services to it as static
 * methods: audio playback and recording, TTS, location, alarms, wake locks, LEDs and device info.
 * create() builds one Engine, whose constructor loads the library. start() then builds the Java
 * helpers, calls nativeStart with the config file and asks the native side which broadcast intents
 * to listen for; destroy() undoes this. Sensor data goes to native code as JSON, while events and
 * commands go as serialized SlEvent/SlCommand frames, with doCommand taking a reply back. The
 * static entry points all go through s_instance and do nothing or return null when no engine
 * exists; postMain and runInMain send work to the thread that created the engine.
 */
package com.ixlanex.slclient;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ixlanex.lbs.NetworkStatus;
import com.ixlanex.lbs.SLLocation;
import com.ixlanex.lbs.sensor.NetworkSensor;
import com.ixlanex.lbs.types.AccelerationRecord;
import com.ixlanex.lbs.types.RssiRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zeromq.ZFrame;
import org.zeromq.ZMsg;

public class Engine {

    public static final String TAG = "SLPocService";

    /**
     * Holds the single live engine. create() sets it before start() runs, so static wrappers
     * reached during startup already see it. destroy() clears it only after stop() has finished.
     */
    private static Engine s_instance = null;

    private final Context mContext;
    /**
     * Bound to the looper of the thread that constructs the engine, since new Handler() takes no
     * arguments. postMain, postMainDelay and runInMain all deliver work to that thread, so
     * create() must run on a thread with a looper.
     */
    private final Handler mHandler;
    private final String mConfigFile;

    /**
     * Endpoint string returned by nativeStart; it stays null until start() has run.
     */
    private String mPubEndpoint;

    private Device mDevice;
    private EngineBroadcastReceiver mBroadcast;
    private TtsEngine mTts;
    private Locator mLocator;
    private AudioDevice mAudio;

    /**
     * JNI entry points provided by the slclient library. Calling any of them before the
     * constructor has loaded it fails with UnsatisfiedLinkError, and that includes the static
     * onLocation, onBlerss and onAccelerometer paths.
     */
    native public static String nativeStart(String config_file);
    native public static int nativeStop();
    native public static byte[] sendCommand(byte[] data);
    native public static void sendEvent(byte[] data);
    native public static void sendBlerss(String blerss_json);
    native public static void sendAccelerometer(String accelerometer_json);
    native public static void sendLocation(String location_json);
    native public static int startup();
    native public static int shutdown();
    native public static byte[] readPlayData(int sz);
    native public static boolean sendTtsDone();
    native public static void writeRecordData(byte[] data);

    // use a replacement so first, only from the app's private storage, where no other app can write
    public boolean loadLib(Context context, String filename) {
        // Returns false without touching anything when the path is missing or is not a regular
        // file, which lets the constructor fall back to the packaged library.
        File src = new File(filename);
        if (!src.exists() || !src.isFile()) {
            Log.e(TAG, filename + " not exist");
            return false;
        }

        // The copy keeps the source file name and lives in getFilesDir(); a copy left from an
        // earlier run is removed first.
        File dest = new File(context.getFilesDir(), src.getName());
        if (dest.exists()) {
            dest.delete();
        }

        FileChannel in = null;
        FileChannel out = null;

        try {
            in = new FileInputStream(src).getChannel();
            out = new FileOutputStream(dest).getChannel();

            // Copies the whole source, in.size() bytes, to position 0 of the new file before
            // loading it.
            out.transferFrom(in, 0, in.size());

            Log.i(TAG, "load replacement lib: " + dest.getAbsolutePath());
            System.load(dest.getAbsolutePath());
            Log.i(TAG, "load replacement lib: success...");

            // The finally block still closes both channels on this success path.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null)  {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only after an IOException, including a source file that vanished between the
        // existence check and the open.
        return false;
    }

    /**
     * A second call returns the existing engine and ignores the new context and config file.
     */
    protected static Engine create(Context context, String config_file) {
        if (s_instance != null) {
            return s_instance;
        }
        Log.d(TAG, "create Engine instance");

        // Assigned before start() so code running inside start(), native code included, can
        // already reach the instance through the static methods.
        s_instance = new Engine(context, config_file);
        s_instance.start();

        Log.d(TAG, "engine started");

        return s_instance;
    }

    /**
     * Does nothing when no engine exists. s_instance stays non-null until stop() returns, so
     * static calls made during shutdown still find the instance but see its helper fields nulled
     * one by one.
     */
    protected static void destroy() {
        if (s_instance != null) {
            s_instance.stop();
            s_instance = null;
        }
    }

    protected static Engine getInstance() {
        return s_instance;
    }

    private Engine(Context context, String config_file) {
        mContext = context;
        mHandler = new Handler();
        mConfigFile = config_file;

        Log.d(TAG, "create Engine,thread=" + mHandler.getLooper().getThread().getId());
        // Prefers a slclient.so placed in the app-private lib directory. If it is absent or cannot
        // be copied, the library bundled with the app is loaded by name.
        if (!loadLib(context, new File(context.getDir("lib", Context.MODE_PRIVATE), "slclient.so").getPath())) {
            Log.i(TAG, "load default app so");
            System.loadLibrary("slclient");
        }
    }

    private void start() {
        // The helpers are built before nativeStart, so they exist by the time native code runs.
        mDevice = new Device(mContext);
        mTts = new TtsEngine(mContext);
        mLocator = new Locator(mContext);
        mAudio = new AudioDevice(mContext);
        mBroadcast = new EngineBroadcastReceiver(mContext);

        Log.d(TAG, "call nativeStart");
        mPubEndpoint = nativeStart(mConfigFile);
        Log.d(TAG, "nativeStart event pub endpoint=" + mPubEndpoint);

        // 10 requests the intent list, 12 is the reply carrying it
        SlCommand intent_command = new SlCommand(10);
        // doCommand returns null when the request cannot be serialized. Either that or any reply
        // id other than 12 starts the receiver with no intent list.
        intent_command = doCommand(intent_command);
        if (intent_command!=null && intent_command.id()==12) {
            mBroadcast.start(intent_command.items());
        } else {
            Log.d(TAG, "has no intent list from sdk");
            mBroadcast.start(null);
        }
    }

    private void stop() {
        // The native side is stopped first. Each helper is then released and its field nulled, so
        // later static API calls that check the field do nothing.
        nativeStop();

        if (mBroadcast != null) {
            mBroadcast.stop();
            mBroadcast = null;
        }

        if (mDevice != null) {
            mDevice.close();
            mDevice = null;
        }

        if (mTts != null) {
            mTts.close();
            mTts = null;
        }

        if (mLocator != null) {
            mLocator.stop();
            mLocator = null;
        }

        if (mAudio != null) {
            // Both playback and recording are stopped before the audio helper is dropped.
            mAudio.stopPlay();
            mAudio.stopRecord();
            mAudio = null;
        }
    }

    public String getEventPubEndpoint() {
        return mPubEndpoint;
    }

    /**
     * Runs on each alarm: holds a wake lock through wakelock_for(1000), lets the locator react,
     * then reports event 20 to the native side.
     */
    protected void onAlarm() {
        mDevice.wakelock_for(1000);

        if (mLocator != null) {
            mLocator.onAlarm();
        }

        SlEvent timeout_event = new SlEvent(20);
        postEvent(timeout_event);
    }

    protected void onIntent(Intent intent) {
        // Intents that Types.intentToJson cannot convert are dropped. Others become event 18 with
        // priority 0 and the JSON as content.
        String json = Types.intentToJson(intent);
        if (json == null) {
            return;
        }

        SlEvent intent_event = new SlEvent(18);
        intent_event.setPriority(0);
        intent_event.setContent(json);

        postEvent(intent_event);
    }

    /**
     * A null location or empty JSON is only logged; nothing is sent in either case.
     */
    public static void onLocation(SLLocation loc) {
        String json = null;
        if (loc != null) {
            json = loc.toJson();
            if (json != null && !json.isEmpty()) {
                sendLocation(json);
            } else {
                Log.d(TAG, "onLocation bad");
            }
        } else {
            Log.d(TAG, "onLocation null");
        }
    }

    /**
     * Builds an object whose blerssBody array has one item per record, holding uuid, rssi,
     * timestamp and a constant acc of 0; two records give a two-item array. On JSONException json
     * stays null and nothing is sent.
     */
    public static void onBlerss(List<RssiRecord> rssiArray) {
        String json = null;
        try {
            Log.d(TAG, "onBlerss in exec");
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            int count = rssiArray.size();
            Log.d(TAG, "onBlerss in count="+count);
            for (int i = 0; i < count; ++i) {
                JSONObject item = new JSONObject();
                item.put("uuid", rssiArray.get(i).uuid);
                item.put("rssi", rssiArray.get(i).rssi);
                item.put("acc", 0);
                item.put("timestamp", rssiArray.get(i).timestamp);
                array.put(item);
            }
            object.put("blerssBody", array);
            json = object.toString();
            Log.d(TAG, "onBlerss to json content=" + json);
        } catch (JSONException e) {
            Log.d(TAG, "onBlerss to json error");
        }
        if (json != null) {
            sendBlerss(json);
        }
        else {
            Log.d(TAG, "onBlerss null");
        }
    }

    /**
     * Same shape as onBlerss but under accelerometerBody, with each item carrying x, y, z,
     * is_active and timestamp.
     */
    public static void onAccelerometer(List<AccelerationRecord> accelerarray) {
        String json = null;
        try {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            int count = accelerarray.size();
            for (int i = 0; i < count; ++i) {
                JSONObject item = new JSONObject();
                item.put("x", accelerarray.get(i).x);
                item.put("y", accelerarray.get(i).y);
                item.put("z", accelerarray.get(i).z);
                item.put("is_active", accelerarray.get(i).is_active);
                item.put("timestamp", accelerarray.get(i).timestamp);
                array.put(item);
            }
            object.put("accelerometerBody", array);
            json = object.toString();
            Log.d(TAG, "onAccelerometer to json content=" + json);
        } catch (JSONException e) {
            Log.d(TAG, "onAccelerometer to json error");
        }
        if (json != null) {
            sendAccelerometer(json);
        }
        else {
            Log.d(TAG, "onAccelerometer null");
        }
    }

    /**
     * Serializes the event with SlEvent.send() and hands only the first frame's bytes to
     * sendEvent, so any further frames are not forwarded. A null message, or one with no first
     * frame, drops the event silently.
     */
    public void postEvent(SlEvent event) {
        ZMsg msg = event.send();
        if (msg == null) {
            return;
        }

        ZFrame frame = msg.getFirst();
        if (frame == null) {
            return;
        }
        sendEvent(frame.getData());
    }

    /**
     * Round trip in one call: sendCommand returns the reply bytes directly, and they replace the
     * request frames in the same ZMsg so SlCommand.recv can parse them. Returns null if the
     * request could not be serialized.
     */
    public SlCommand doCommand(SlCommand cmd) {
        ZMsg msg = cmd.send();
        if (msg == null) {
            return null;
        }

        ZFrame frame = msg.getFirst();
        if (frame == null) {
            return null;
        }

        byte[] buff = sendCommand(frame.getData());
        // Clearing first leaves the reply as the only frame that recv sees.
        msg.clear();
        msg.add(buff);

        return SlCommand.recv(msg);
    }

    /**
     * For the calling thread, maps 1 to background, 2 to default and 3 to audio priority; any
     * other level leaves it unchanged. tid holds a priority value, logged before and after the
     * change.
     */
    public static void setThreadPriority(int level) {
        int tid = Process.getThreadPriority(Process.myTid());
        Log.d(TAG, "current thread priority=" + tid);
        if (level == 1) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        } else if (level == 2) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        } else if (level == 3) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
        }
        tid = Process.getThreadPriority(Process.myTid());
        Log.d(TAG, "after set thread priority=" + tid);
    }

    /**
     * Shared by all instances and kept across destroy/create, so a call with all channels 0 reuses
     * the colour from the last call that set one.
     */
    static int last_color;
    /**
     * Packs red, green and blue into 0xRRGGBB and also ORs in color. For example, red 0x80, green
     * 0x40, blue 0x10 and color 0 give 0x804010, which is then remembered. When all three are 0,
     * the previous colour masked by mask is reused: last_color 0x12FF34 with mask 0xFFFF00 gives
     * 0x12FF00.
     */
    private void ledControl(int color, int mask, int red, int green, int blue, int time) {
        int cur_color = (last_color & mask);

        if (red>0 || green>0 || blue>0) {
            cur_color = (red<<16) | color | (green<<8) | blue;
            last_color = cur_color;
        }

        Log.d(TAG , "ledControl on:0x"+Integer.toHexString(color) +
                ", off:0x"+Integer.toHexString(mask) +
                ", r:"+red +
                ", g:"+green +
                ", b:"+blue +
                ", color:0x"+Integer.toHexString(cur_color) +
                ", flag:0x"+Integer.toHexString(time));
        NotificationManager mNm = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, "pocstar");
        // setLights takes an ARGB colour followed by on and off durations in milliseconds, so
        // color and mask are passed here as those durations.
        mBuilder.setAutoCancel(true)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.notify_icon)
                .setContentTitle("led")
                .setLights(cur_color ,color, mask);
        Notification notification = mBuilder.build();
        // A non-zero time replaces the whole flags field, including the flags the builder set
        // above; 0 keeps the builder's flags.
        if (time != 0) {
            notification.flags = time;
        }
        // A fixed id means each call updates the same notification rather than adding another.
        mNm.notify(19800622, notification);
    }

    /**
     * Does nothing when no engine exists; otherwise queues r for the engine's handler thread
     * without waiting.
     */
    public static void postMain(Runnable r) {
        if (s_instance != null) {
            s_instance.mHandler.post(r);
        }
    }

    public static void postMainDelay(Runnable r, long delay) {
        if (s_instance != null) {
            s_instance.mHandler.postDelayed(r, delay);
        }
    }

    /**
     * Returns false when no engine exists; otherwise returns whether runInMain saw the task
     * complete.
     */
    public static boolean waitMain(Runnable r) {
        if (s_instance == null) {
            return false;
        }
        return s_instance.runInMain(r);
    }

    protected boolean runInMain(final Runnable runnable) {
        // On the handler thread the task runs inline, since posting and then waiting there would
        // block the very thread that must run it.
        if (mHandler.getLooper().getThread() == Thread.currentThread()) {
            runnable.run();
            return true;
        }

        final AtomicBoolean done = new AtomicBoolean(false);
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                runnable.run();

                done.set(true);
                // Here this is the anonymous task, the same object the caller waits on below. done
                // is set before notify, so a caller that has not started waiting yet sees it in
                // the loop and never waits.
                synchronized (this) {
                    notify();
                }
            }
        };

        if (!mHandler.post(task)) {
            Log.e(TAG, "can not post task");
            return false;
        }

        try {
            synchronized (task) {
                // Re-checking done in a loop covers spurious wakeups.
                while (!done.get()) {
                    task.wait();
                }
            }
        } catch (InterruptedException e) {
            // An interruption ends the wait early. The task stays queued and may still run, but
            // false is returned if it has not finished yet.
            e.printStackTrace();
        }

        return done.get();
    }

    /**
     * Returns the language code of the app context's current locale, or null when no engine
     * exists.
     */
    public static String getLanguage() {
        if (s_instance != null) {
            String language = s_instance.mContext.getResources().getConfiguration().locale.getLanguage();
            Log.d(TAG, "locale language " + language);
            return language;
        }

        return null;
    }

    public static NetworkStatus getNetworkStatus() {
        if (s_instance != null) {
            return NetworkSensor.getNetworkStatus(s_instance.mContext);
        }

        return null;
    }

    // API

    public static void trackStart(String url, float vol, int enhancer) {
        // Playback and recording calls delegate to AudioDevice and do nothing when no engine
        // exists.
        if (s_instance != null) {
            s_instance.mAudio.startPlay(url, vol, enhancer);
        }
    }

    public static void trackStop() {
        if (s_instance != null) {
            s_instance.mAudio.stopPlay();
        }
    }

    public static void trackSetVolume(float vol) {
        if (s_instance != null) {
            s_instance.mAudio.setVolume(vol);
        }
    }

    public static void recordStart(String url) {
        if (s_instance != null) {
            s_instance.mAudio.startRecord(url);
        }
    }

    public static void recordStop() {
        if (s_instance != null) {
            s_instance.mAudio.stopRecord();
        }
    }

    /**
     * Only openTts logs when the engine or the TTS helper is missing. The other TTS wrappers skip
     * silently, and playTts returns false.
     */
    public static void openTts(String product, String model, String language) {
        if (s_instance != null) {
            if (s_instance.mTts != null) {
                Log.d(TAG, "openTts " + product + "," + model + "," + language);
                s_instance.mTts.open(product, model, language);
            } else {
                Log.e(TAG, "tts is null");
            }
        } else {
            Log.e(TAG, "instance is null");
        }
    }

    public static void closeTts() {
        if (s_instance != null) {
            if (s_instance.mTts != null) {
                s_instance.mTts.close();
            }
        }
    }

    public static boolean playTts(String text, float vol) {
        if (s_instance != null) {
            if (s_instance.mTts != null) {
                return s_instance.mTts.play(text, vol);
            }
        }

        return false;
    }

    public static void stopTts() {
        if (s_instance != null) {
            if (s_instance.mTts != null) {
                s_instance.mTts.stop();
            }
        }
    }

    public static void setTtsVolume(float vol) {
        if (s_instance != null) {
            if (s_instance.mTts != null) {
                s_instance.mTts.setVolume(vol);
            }
        }
    }

    public static void startLocator(final String ops, final String coor, final int scan_interval, final int scan_interval_wifi_off, final int report_interval_check, final int deviation_meters, final boolean first_location) {
        // Locator start, restart and stop are queued to the handler thread rather than run on the
        // caller's. The engine and locator are checked again inside the task because destroy() may
        // have run in between.
        postMain(() -> {
            if (s_instance != null) {
                if (s_instance.mLocator != null) {
                    s_instance.mLocator.start(ops , coor, scan_interval, scan_interval_wifi_off, report_interval_check, deviation_meters, first_location);
                }
            }
        });
    }

    public static void restartLocator(final String ops, final String coor, final int scan_interval, final int scan_interval_wifi_off, final int report_interval_check, final int deviation_meters, final boolean first_location) {
        postMain(() -> {
            if (s_instance != null) {
                if (s_instance.mLocator != null) {
                    s_instance.mLocator.restart(ops , coor, scan_interval, scan_interval_wifi_off, report_interval_check, deviation_meters,first_location);
                }
            }
        });
    }

    public static void stopLocator() {
        postMain(() -> {
            if (s_instance != null) {
                if (s_instance.mLocator != null) {
                    s_instance.mLocator.stop();
                }
            }
        });
    }

    /**
     * Wake lock calls are forwarded to Device and ignored once stop() has released it.
     */
    public static void wakelock_lock() {
        if (s_instance != null) {
            if (s_instance.mDevice != null) {
                s_instance.mDevice.wakelock_lock();
            }
        }
    }

    public static void wakelock_release() {
        if (s_instance != null) {
            if (s_instance.mDevice != null) {
                s_instance.mDevice.wakelock_release();
            }
        }
    }

    /**
     * Unlike stopAlarm, this logs an error when there is no engine or receiver.
     */
    public static void startAlarm(long time_ms) {
        if (s_instance != null && s_instance.mBroadcast != null) {
            Log.d(TAG, "startAlarm");
            s_instance.mBroadcast.startAlarm(time_ms);
        } else {
            Log.e(TAG, "!!!startAlarm error!!!");
        }
    }

    public static void stopAlarm() {
        if (s_instance != null) {
            if (s_instance.mBroadcast != null) {
                s_instance.mBroadcast.stopAlarm();
            }
        }
    }

    public static void sendIntent(String json) {
        // Converts the JSON to an Intent through Types.jsonToIntent and broadcasts it with the
        // engine's context; JSON that cannot be converted is dropped.
        Intent intent = null;
        if (s_instance != null) {
            intent = Types.jsonToIntent(json);
            if (intent != null) {
                s_instance.mContext.sendBroadcast(intent);
            }
        }
    }

    public static void vibrate(int time_ms) {
        if (s_instance != null) {
            if (s_instance.mDevice != null) {
                s_instance.mDevice.vibrate(time_ms);
            }
        }
    }

    /**
     * Ignored when no engine exists; ledControl shows how the arguments become the light colour.
     */
    public static void setLed(int color, int mask, int red, int green, int blue, int time) {
        if (s_instance != null) {
            s_instance.ledControl(color, mask, red, green, blue, time);
        }
    }

    /**
     * The device info getters return null when the engine or Device is missing, so callers must
     * handle null.
     */
    public static String[] getIccid() {
        if (s_instance != null) {
            if (s_instance.mDevice != null) {
                return s_instance.mDevice.getIccid();
            }
        }

        return null;
    }

    public static String[] getSerialNumber() {
        if (s_instance != null) {
            if (s_instance.mDevice != null) {
                return s_instance.mDevice.getSerialNumber();
            }
        }

        return null;
    }

    public static String[] getDeviceInfo() {
        if (s_instance != null) {
            if (s_instance.mDevice != null) {
                return s_instance.mDevice.getDeviceInfo();
            }
        }

        return null;
    }

    public static int[] getBatteryInfo() {
        if (s_instance != null) {
            if (s_instance.mDevice != null) {
                return s_instance.mDevice.getBatteryInfo();
            }
        }

        return null;
    }

    /**
     * Audio features come from AudioDevice and are null when no engine exists or after stop().
     */
    public static int[] getAudioFeatures() {
        if (s_instance != null) {
            if (s_instance.mAudio != null) {
                return s_instance.mAudio.getAudioFeature();
            }
        }

        return null;
    }
}
