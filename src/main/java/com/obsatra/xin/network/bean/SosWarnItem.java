package com.obsatra.xin.network.bean;

import com.obsatra.xin.network.adapter.LzyResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of SOS records.
 */
public class SosWarnItem {

    public static Type getType() {
        return new TypeToken<LzyResponse<WarnBean>>() {
        }.getType();
    }

    public static class WarnBean {

        @SerializedName("pageNum")
        private long pageNum;

        @SerializedName("pageSize")
        private int pageSize;

        @SerializedName("total")
        private long total;

        @SerializedName("rows")
        private List<SosDetailBean> sosDetailList = new ArrayList<>();

        public long getPageNum() {
            return pageNum;
        }

        public List<SosDetailBean> getSosDetailList() {
            return sosDetailList == null ? new ArrayList<>() : sosDetailList;
        }
    }
}
