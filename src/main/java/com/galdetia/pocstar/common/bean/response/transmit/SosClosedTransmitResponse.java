package com.galdetia.pocstar.common.bean.response.transmit;

import com.google.gson.annotations.SerializedName;

/**
 * Transmit message "sosTranssparentTypeEx": an SOS was handled.
 */
public class SosClosedTransmitResponse {

    public String type;
    public SosContent sosContent;

    public static class SosContent {
        @SerializedName(value = "sosMsgId", alternate = "msgId")
        public long msgId;
        @SerializedName(value = "sosSenderName", alternate = {"sosSendName", "senderName"})
        public String sosSenderName;
    }
}
