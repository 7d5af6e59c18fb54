package com.ixlanex.lbs;

/**
 * Snapshot of the current network, read by the native engine.
 */
public class NetworkStatus {
    // "wifi", "mobile", "ethernet", "other" or "none"
    public String type = "none";
    public boolean connected;
    // signal level 0..4, -1 if unknown
    public int level = -1;
    // mobile operator name, empty if unknown
    public String operator = "";
}
