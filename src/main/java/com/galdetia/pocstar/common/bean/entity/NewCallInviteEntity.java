package com.galdetia.pocstar.common.bean.entity;

import com.galdetia.pocstar.common.ExtraConstants;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A call invite, parsed from the invite JSON of event 43 (fields of Types.Invite).
 */
public class NewCallInviteEntity implements Serializable {

    public long id;
    // "incoming" / "outgoing"
    public String direct;
    // "unprocess", "accept", "refuse", "self_cancel", "remote_cancel"
    public String response;
    public long inviter;
    public String inviter_name;
    public long invitee;
    public String invitee_name;
    public String msg;
    public String time;
    public long timestamp;
    public boolean realtime;
    @SerializedName("is_full_duplex_call")
    public boolean isFullDuplexCall;

    public boolean isForcePOCActivation() {
        return ExtraConstants.Transmit.ExternalMsgServiceType.SERVICE_TYPE_VALUE_FORCE_POC_ACTIVATION.equals(msg);
    }

    public boolean isInComing() {
        return ExtraConstants.CallInviteResponse.incoming.equals(direct);
    }

    public boolean isOutgoing() {
        return ExtraConstants.CallInviteResponse.outgoing.equals(direct);
    }

    public boolean isUnProcess() {
        return ExtraConstants.CallInviteResponse.unprocess.equals(response);
    }

    // a new invite to me that waits for an answer
    public boolean isReceived() {
        return isInComing() && isUnProcess();
    }
}
