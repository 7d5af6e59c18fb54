/*
 * Runs the location sources for the engine and passes their readings to Engine's static callbacks.
 * Depending on the Bluetooth switch, it runs a provider-based locator, a BLE scanner with
 * accelerometer sampling, or both. start first stops any previous locator, then builds and
 * configures the provider's locator unless the switch is 1. Unless the switch is 2 or scanning is
 * already on, it registers a Bluetooth state receiver, starts scanning and accelerometer sampling,
 * and subscribes to EventBus. Bluetooth on/off broadcasts and EventBus event 20 restart or stop
 * the scan, and restart is stop followed by start.
 */
package com.ixlanex.slclient;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.ixlanex.lbs.sensor.AccelerationSensor;
import com.ixlanex.lbs.sensor.AndroidLocator;
import com.ixlanex.lbs.sensor.BaiDuLocator;
import com.ixlanex.lbs.sensor.BaseLocator;
import com.ixlanex.lbs.sensor.BluetoothScanner;
import com.ixlanex.lbs.sensor.GoogleLocator;
import com.ixlanex.lbs.util.CompactBroadcastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Locator {
    private final AccelerationSensor mAcceleration;
    private BaseLocator mLocator;
    /**
     * Created only on API 21 (Lollipop) and later; otherwise it stays null, and the BLE start and
     * stop methods check for that.
     */
    private BluetoothScanner mBleScanner;
    private final Context mContext;
    private static final String TAG = "locator";
    /**
     * Marks that the scan side (receiver, scanner, accelerometer, EventBus) is running; stop
     * clears it.
     */
    private boolean isStartBleScan = false;
    /**
     * A value of 1 skips the provider locator and a value of 2 skips the scan side; any other
     * value runs both.
     */
    private int mBlerssSwitch = 0;
    private BroadcastReceiver blerssReceiver;
    /**
     * Report period in seconds; when it is zero, startBleRSS does not start the scanner.
     */
    private int reportSeconds = 0;

    public Locator(Context context) {
        mContext = context;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mBleScanner = new BluetoothScanner(context, signals -> {
                Engine.onBlerss(signals);
            });
        }
        mAcceleration = new AccelerationSensor(context);
    }

    public void start(String provider,String coorType,int period,int blerss_switch,int report_max_seconds_use_low_power,int gps_loc_timeout,boolean gps_loc_only) {
        Log.i(TAG,"start require provider=" + provider + " coorType=" + coorType + " report period=" + period + " blerss_switch=" + blerss_switch);
        Log.i(TAG,"start report_max_seconds_use_low_power=" + report_max_seconds_use_low_power + " gps_loc_timeout=" + gps_loc_timeout + " gps_loc_only=" + gps_loc_only);

        mBlerssSwitch = blerss_switch;
        reportSeconds = period;
        // The old locator is stopped before a new one is built, so two locators never report at
        // the same time.
        if (mLocator != null) {
            mLocator.stop();
            mLocator = null;
        }

        // 蓝牙启动 GPS服务就全关闭
        if(mBlerssSwitch != 1){
            // "default" and "android" both select AndroidLocator. An unknown provider throws after
            // the old locator has already been stopped, which leaves mLocator null.
            switch (provider){
                case "google":
                    mLocator = new GoogleLocator(mContext);
                    break;
                case "default":
                case "android":
                    mLocator = new AndroidLocator(mContext);
                    break;
                case "baidu":
                    mLocator = new BaiDuLocator(mContext);
                    break;
                default:
                    throw new IllegalArgumentException("unsupport locator provider " + provider);
            }

            mLocator.setCoorType(coorType);
            mLocator.setPeriod(period);
            mLocator.setMinDistance(10);
            // Low power is used only when the threshold is positive and the period reaches it. For
            // example, threshold 300 with period 600 gives true, period 60 gives false, and
            // threshold 0 always gives false.
            mLocator.setLowPower(report_max_seconds_use_low_power > 0 && period >= report_max_seconds_use_low_power);
            // Converts seconds to milliseconds, for example 30 becomes 30000.
            mLocator.setGPSLocTimeOut(gps_loc_timeout*1000);
            mLocator.setOnlyUseGPS(gps_loc_only);
            mLocator.setListener(loc -> Engine.onLocation(loc));
            mLocator.start();
        }

        // 除仅GPS配置外都会开启蓝牙扫描
        if (mBlerssSwitch != 2 && !isStartBleScan) {
            isStartBleScan = true;
            // 加个蓝牙系统状态变化监听，当蓝牙关闭后，停止蓝牙扫描，当蓝牙打开重新开启
            blerssReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    final String action = intent.getAction();
                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                        final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (state) {
                            case BluetoothAdapter.STATE_OFF://蓝牙关闭
                                Log.e(TAG, "onReceive Ble close success");
                                stopBleRSS();
                                break;
                            case BluetoothAdapter.STATE_ON://蓝牙打开
                                Log.e(TAG, "onReceive Ble open success");
                                // Stopping before starting resets any scan left over from before
                                // the adapter went off.
                                stopBleRSS();
                                startBleRSS();
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                Log.e(TAG, "onReceive Ble opening");
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                Log.e(TAG, "onReceive Ble closeing");
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
            CompactBroadcastHelper.registerReceiver(mContext, blerssReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

            startBleRSS();
            // Accelerometer sampling uses the same period as the location reports.
            mAcceleration.start(records -> Engine.onAccelerometer(records),period);

            // Subscribing is what lets selfEvent receive events from the main thread.
            EventBus.getDefault().register(this);
        }
    }

    public void restart(String provider,String coorType,int period,int blerss_switch,int report_max_seconds_use_low_power,int gps_loc_timeout,boolean gps_loc_only){
        Log.i(TAG,"restart provider=" + provider + " coorType=" + coorType + " report period=" + period + " blerss_switch=" + blerss_switch);
        // stop clears isStartBleScan first, so the start that follows rebuilds the scan side with
        // the new parameters.
        stop();
        start(provider,coorType,period,blerss_switch,report_max_seconds_use_low_power,gps_loc_timeout,gps_loc_only);
    }

    public void stop(){
        Log.i(TAG, "locator stop isStartBleScan:" + isStartBleScan);
        if (mLocator != null) {
            mLocator.stop();
            mLocator = null;
        }
        if (isStartBleScan) {
            isStartBleScan = false;
            stopBleRSS();
            mAcceleration.stop();
            EventBus.getDefault().unregister(this);
            if (blerssReceiver != null) {
                mContext.unregisterReceiver(blerssReceiver);
            }
        }
        EventBus.getDefault().unregister(this);
    }

    public void startBleRSS(){
        Log.i(TAG, "locator startBleRSS seconds=" + reportSeconds);
        // Does nothing when there is no scanner or the period is zero.
        if (mBleScanner != null && reportSeconds != 0) {
            mBleScanner.start(reportSeconds);
        }
    }

    public void stopBleRSS(){
        Log.i(TAG, "locator stopBleRSS");
        if (mBleScanner != null) {
            mBleScanner.stop();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selfEvent(SlEvent event) {
        // Only events with id 20 are handled; all others are ignored.
        if(event.id() == 20){
            Log.d(TAG, "recv EventBus name=" + event.getIdName());
            // The scan is restarted when the scanner reports that it has recorded no signal.
            if (mBleScanner.hasRecordSignal() == false){
                Log.d(TAG, "hasRecordSignal is stop: restart blerss");
                stopBleRSS();
                startBleRSS();
            }
        }
    }

    public void onAlarm() {
    }
}
