package com.ixlanex.lbs.types;

/**
 * One iBeacon sighting: proximity UUID and signal strength.
 */
public class RssiRecord {
    public String uuid;
    // dBm
    public int rssi;
    // wall clock time in ms
    public long timestamp;
}
