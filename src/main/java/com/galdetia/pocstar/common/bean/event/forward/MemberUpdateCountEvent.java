package com.galdetia.pocstar.common.bean.event.forward;

/**
 * Sticky notice: the member count of the current group may have changed.
 */
public class MemberUpdateCountEvent {
}
