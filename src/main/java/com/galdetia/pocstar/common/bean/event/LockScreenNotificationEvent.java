package com.galdetia.pocstar.common.bean.event;

/**
 * Update of the lock-screen notification page.
 */
public class LockScreenNotificationEvent {

    public final int type;

    public LockScreenNotificationEvent(int type) {
        this.type = type;
    }
}
