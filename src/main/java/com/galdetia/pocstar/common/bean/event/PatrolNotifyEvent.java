package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.common.bean.response.PatrolNotifyBean;

/**
 * Patrol notice pushed by the platform (transmit "patrolType").
 */
public class PatrolNotifyEvent {

    public final int type;
    public final PatrolNotifyBean bean;

    public PatrolNotifyEvent(int type, PatrolNotifyBean bean) {
        this.type = type;
        this.bean = bean;
    }
}
