package com.ixlanex.lbs.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixlanex.lbs.types.AccelerationRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Accelerometer samples (about one a second), handed over in one batch per period.
 */
public class AccelerationSensor {
    private static final String TAG = "lbs";

    // |a| - g above this (m/s^2) counts as moving
    private static final float ACTIVE_THRESHOLD = 0.5f;
    private static final int SAMPLING_PERIOD_US = 1000000;

    public interface OnAccelerationListener {
        void onAcceleration(List<AccelerationRecord> records);
    }

    private final SensorManager mManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AccelerationRecord> mRecords = new ArrayList<>();
    private OnAccelerationListener mListener;
    private long mPeriodMs;
    private boolean mRegistered;

    private final SensorEventListener mSensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            AccelerationRecord r = new AccelerationRecord();
            r.x = event.values[0];
            r.y = event.values[1];
            r.z = event.values[2];
            double a = Math.sqrt(r.x * r.x + r.y * r.y + r.z * r.z);
            r.is_active = Math.abs(a - SensorManager.GRAVITY_EARTH) > ACTIVE_THRESHOLD;
            r.timestamp = System.currentTimeMillis();
            synchronized (mRecords) {
                mRecords.add(r);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            List<AccelerationRecord> batch;
            synchronized (mRecords) {
                batch = new ArrayList<>(mRecords);
                mRecords.clear();
            }
            if (!batch.isEmpty() && mListener != null) {
                mListener.onAcceleration(batch);
            }
            mHandler.postDelayed(this, mPeriodMs);
        }
    };

    public AccelerationSensor(Context context) {
        mManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start(OnAccelerationListener listener, int periodSeconds) {
        stop();
        if (periodSeconds <= 0) {
            Log.w(TAG, "accelerometer not started, period=" + periodSeconds);
            return;
        }
        Sensor sensor = mManager != null ? mManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        if (sensor == null) {
            Log.w(TAG, "no accelerometer");
            return;
        }
        mListener = listener;
        mPeriodMs = periodSeconds * 1000L;
        mRegistered = mManager.registerListener(mSensorListener, sensor, SAMPLING_PERIOD_US, mHandler);
        if (!mRegistered) {
            Log.e(TAG, "accelerometer register failed");
            return;
        }
        Log.i(TAG, "accelerometer start period=" + periodSeconds);
        mHandler.postDelayed(mReport, mPeriodMs);
    }

    public void stop() {
        mHandler.removeCallbacks(mReport);
        if (mRegistered) {
            mManager.unregisterListener(mSensorListener);
            mRegistered = false;
            Log.i(TAG, "accelerometer stop");
        }
        synchronized (mRecords) {
            mRecords.clear();
        }
    }
}
