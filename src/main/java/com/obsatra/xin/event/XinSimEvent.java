package com.obsatra.xin.event;

/**
 * The SIM card state changed.
 */
public class XinSimEvent {
}
