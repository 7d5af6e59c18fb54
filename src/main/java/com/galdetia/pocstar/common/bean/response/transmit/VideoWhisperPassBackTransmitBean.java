package com.galdetia.pocstar.common.bean.response.transmit;

/**
 * Transmit message of a dispatcher asking for a whisper video pass-back.
 */
public class VideoWhisperPassBackTransmitBean {

    public String rtcFrom;
}
