// Plain stand-in for the Baidu Map SDK, written for this project because no
// package registry serves it.
package com.baidu.mapapi;

/**
 * Coordinate systems: Baidu BD-09 lat/lng, and GCJ-02 (China's offset system).
 */
public enum CoordType {
    BD09LL,
    GCJ02
}
