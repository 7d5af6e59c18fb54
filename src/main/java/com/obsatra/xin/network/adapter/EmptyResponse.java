package com.obsatra.xin.network.adapter;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope without data; same JSON names as LzyResponse.
 */
public class EmptyResponse {

    @SerializedName("code")
    private int code;

    @SerializedName(value = "msg", alternate = "message")
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public LzyResponse<Void> toLzyResponse() {
        LzyResponse<Void> response = new LzyResponse<>();
        response.setCode(code);
        response.setMsg(msg);
        return response;
    }
}
