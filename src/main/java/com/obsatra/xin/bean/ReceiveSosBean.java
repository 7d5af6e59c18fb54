package com.obsatra.xin.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.obsatra.xin.network.bean.SosDetailBean;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * The SOS transmit message; sosContent is the SOS either as an object or as JSON inside a string.
 */
public class ReceiveSosBean {

    @SerializedName("sosContent")
    private JsonElement sosContent;

    public SosDetailBean getSosDetail() {
        if (sosContent == null || sosContent.isJsonNull()) {
            return null;
        }
        if (sosContent.isJsonPrimitive()) {
            return GsonUtils.fromJson(sosContent.getAsString(), SosDetailBean.class);
        }
        return GsonUtils.getGson().fromJson(sosContent, SosDetailBean.class);
    }
}
