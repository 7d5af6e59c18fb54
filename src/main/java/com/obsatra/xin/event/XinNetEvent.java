package com.obsatra.xin.event;

/**
 * The network state changed.
 */
public class XinNetEvent {
}
