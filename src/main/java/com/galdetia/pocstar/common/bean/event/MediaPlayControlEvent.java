package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.base.utils.EventBusUtil;

/**
 * Asks the media player pages to stop playing.
 */
public class MediaPlayControlEvent {

    private MediaPlayControlEvent() {
    }

    public static void postMediaStopPlay() {
        EventBusUtil.post(new MediaPlayControlEvent());
    }
}
