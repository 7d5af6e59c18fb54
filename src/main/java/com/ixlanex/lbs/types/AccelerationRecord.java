package com.ixlanex.lbs.types;

/**
 * One accelerometer sample (m/s^2), as reported to the engine.
 */
public class AccelerationRecord {
    public float x;
    public float y;
    public float z;
    // true when the magnitude deviates from gravity, i.e. the device is moving
    public boolean is_active;
    // wall clock time in ms
    public long timestamp;
}
