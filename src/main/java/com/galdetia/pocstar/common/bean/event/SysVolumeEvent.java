package com.galdetia.pocstar.common.bean.event;

/**
 * System volume changed; carries the new volume.
 */
public class SysVolumeEvent {

    private final int volume;

    public SysVolumeEvent(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
