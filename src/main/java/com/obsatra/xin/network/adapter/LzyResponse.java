package com.obsatra.xin.network.adapter;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every dispatch server reply: {"code":int,"msg":str,"data":...}.
 */
public class LzyResponse<T> {

    @SerializedName("code")
    private int code;

    @SerializedName(value = "msg", alternate = "message")
    private String msg;

    @SerializedName("data")
    private T data;

    public LzyResponse() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }
}
