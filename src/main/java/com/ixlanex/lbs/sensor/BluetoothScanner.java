package com.ixlanex.lbs.sensor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.ixlanex.lbs.types.RssiRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * BLE scan for iBeacons; the sightings are handed over in one batch per period.
 */
public class BluetoothScanner {
    private static final String TAG = "lbs";

    // Apple's company id and the iBeacon type/length prefix in its manufacturer data
    private static final int APPLE_COMPANY_ID = 0x004C;
    private static final int IBEACON_TYPE = 0x02;
    private static final int IBEACON_LENGTH = 0x15;

    public interface OnRssiListener {
        void onRssi(List<RssiRecord> records);
    }

    private final Context mContext;
    private final OnRssiListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<RssiRecord> mRecords = new ArrayList<>();

    private BluetoothLeScanner mScanner;
    private long mPeriodMs;
    // elapsedRealtime of the last iBeacon seen, 0 if none
    private long mLastRecord;

    private final ScanCallback mCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult r : results) {
                onResult(r);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e(TAG, "ble scan failed, error=" + errorCode);
        }
    };

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            List<RssiRecord> batch;
            synchronized (mRecords) {
                batch = new ArrayList<>(mRecords);
                mRecords.clear();
            }
            Log.d(TAG, "ble batch count=" + batch.size());
            if (mListener != null) {
                mListener.onRssi(batch);
            }
            mHandler.postDelayed(this, mPeriodMs);
        }
    };

    public BluetoothScanner(Context context, OnRssiListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void start(int seconds) {
        stop();
        if (seconds <= 0) {
            Log.w(TAG, "ble scan not started, period=" + seconds);
            return;
        }
        mPeriodMs = seconds * 1000L;

        BluetoothLeScanner scanner = null;
        try {
            BluetoothManager bm = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = bm != null ? bm.getAdapter() : null;
            if (adapter == null) {
                Log.w(TAG, "no bluetooth adapter");
                return;
            }
            if (!adapter.isEnabled()) {
                Log.w(TAG, "bluetooth is off");
                return;
            }
            scanner = adapter.getBluetoothLeScanner();
            if (scanner == null) {
                Log.w(TAG, "no ble scanner");
                return;
            }
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                    .build();
            scanner.startScan(null, settings, mCallback);
        } catch (SecurityException e) {
            Log.e(TAG, "no bluetooth scan permission: " + e.getMessage());
            return;
        } catch (IllegalStateException e) {
            // adapter turned off meanwhile
            Log.e(TAG, "ble scan not possible: " + e.getMessage());
            return;
        }
        mScanner = scanner;
        Log.i(TAG, "ble scan start period=" + seconds);
        mHandler.postDelayed(mReport, mPeriodMs);
    }

    public void stop() {
        mHandler.removeCallbacks(mReport);
        if (mScanner != null) {
            try {
                mScanner.stopScan(mCallback);
            } catch (SecurityException | IllegalStateException e) {
                Log.w(TAG, "ble stopScan failed: " + e.getMessage());
            }
            mScanner = null;
            Log.i(TAG, "ble scan stop");
        }
        synchronized (mRecords) {
            mRecords.clear();
        }
    }

    // true when an iBeacon was seen within the last period
    public boolean hasRecordSignal() {
        return mLastRecord != 0 && mPeriodMs > 0
                && SystemClock.elapsedRealtime() - mLastRecord <= mPeriodMs;
    }

    private void onResult(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        if (record == null) {
            return;
        }
        String uuid = parseIBeaconUuid(record.getManufacturerSpecificData(APPLE_COMPANY_ID));
        if (uuid == null) {
            return;
        }
        RssiRecord r = new RssiRecord();
        r.uuid = uuid;
        r.rssi = result.getRssi();
        r.timestamp = System.currentTimeMillis();
        synchronized (mRecords) {
            mRecords.add(r);
        }
        mLastRecord = SystemClock.elapsedRealtime();
    }

    // iBeacon payload after the company id: 0x02 0x15, 16 bytes UUID, major, minor, tx power
    private static String parseIBeaconUuid(byte[] data) {
        if (data == null || data.length < 23
                || (data[0] & 0xff) != IBEACON_TYPE || (data[1] & 0xff) != IBEACON_LENGTH) {
            return null;
        }
        StringBuilder sb = new StringBuilder(36);
        for (int i = 0; i < 16; i++) {
            if (i == 4 || i == 6 || i == 8 || i == 10) {
                sb.append('-');
            }
            sb.append(String.format(Locale.US, "%02X", data[2 + i] & 0xff));
        }
        return sb.toString();
    }
}
