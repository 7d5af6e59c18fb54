/*
 * Reports how many bytes the device has received since the previous call, as a formatted string.
 * The count from the last call is held in one shared instance that is created lazily. Each call
 * both reads the rate and resets the baseline.
 */
package com.poc.global.dis.utils;

import android.net.TrafficStats;

import java.text.DecimalFormat;

public class NetSpeedUtil {
    private static volatile NetSpeedUtil singleton;
    private long preRxBytes = 0;

    private NetSpeedUtil() {}

    public static NetSpeedUtil getInstance() {
        if (singleton == null) {
            synchronized (NetSpeedUtil.class) {
                // Double-checked locking, which relies on the volatile field so other threads see
                // a fully built instance.
                if (singleton == null) {
                    singleton = new NetSpeedUtil();
                }
            }
        }
        return singleton;
    }

    /**
     * 获取当前网络实时数据传输速度
     */
    public String getNetworkSpeed() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        long nowRxBytes = TrafficStats.getTotalRxBytes();
        // On the first call the baseline is empty, so the delta and the reported speed are 0.
        if (preRxBytes == 0) {
            preRxBytes = nowRxBytes;
        }
        long byteSpeed = nowRxBytes - preRxBytes;
        preRxBytes = nowRxBytes;
        // Traced: a delta of 512 bytes gives 500.00 "(B/s)", and a delta of 2048 bytes gives
        // 2000.0, which prints as 2.00 "(Kb/s)".
        double netSpeed = byteSpeed * 1000.0 / 1024;
        if (netSpeed < 1000) {
            return decimalFormat.format(netSpeed) + "(B/s)";
        } else {
            return decimalFormat.format(netSpeed / 1000) + "(Kb/s)";
        }
    }
}
