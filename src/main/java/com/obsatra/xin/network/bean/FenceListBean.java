/*
 * Holds one page of fences: page number, page size, total count and the fences themselves, which
 * Gson fills from "rows". getType supplies the generic Type for parsing an LzyResponse that wraps
 * this page. The class is Parcelable, and the page metadata and fence list travel in the fixed
 * order int, int, long, then a typed list.
 */
package com.obsatra.xin.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.obsatra.xin.network.adapter.LzyResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FenceListBean implements Parcelable {
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("total")
    private long total;
    @SerializedName("rows")
    private List<FenceDetail> fenceItemList = new ArrayList<>();

    /**
     * The anonymous TypeToken keeps LzyResponse<FenceListBean> intact through erasure so Gson can
     * parse the nested page.
     */
    public static Type getType() {
        return new TypeToken<LzyResponse<FenceListBean>>() {
        }.getType();
    }

    public FenceListBean() {
    }

    /**
     * The read order must match writeToParcel; unlike FenceAlarmDetailList, pageNum here is an
     * int, not a long.
     */
    protected FenceListBean(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
        total = in.readLong();
        // Each fence is rebuilt by FenceDetail.CREATOR, which also restores its member list.
        fenceItemList = in.createTypedArrayList(FenceDetail.CREATOR);
    }

    public static final Creator<FenceListBean> CREATOR = new Creator<FenceListBean>() {
        @Override
        public FenceListBean createFromParcel(Parcel in) {
            return new FenceListBean(in);
        }

        @Override
        public FenceListBean[] newArray(int size) {
            return new FenceListBean[size];
        }
    };

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<FenceDetail> getFenceItemList() {
        return fenceItemList;
    }

    /**
     * Stores the given list itself, and the getter returns that same reference, so edits through
     * either one affect this page.
     */
    public void setFenceItemList(List<FenceDetail> fenceItemList) {
        this.fenceItemList = fenceItemList;
    }

    @Override
    public String toString() {
        return '\n' + "{" +
                "\"pageNum\":" + pageNum +
                ",\"pageSize\":" + pageSize +
                ",\"total\":" + total +
                ",\"fenceItemList\":" + fenceItemList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageNum);
        dest.writeInt(pageSize);
        dest.writeLong(total);
        // Typed list write, paired with FenceDetail.CREATOR on the read side.
        dest.writeTypedList(fenceItemList);
    }

    /**
     * Refills this instance in place, in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        pageNum = in.readInt();
        pageSize = in.readInt();
        total = in.readLong();
        fenceItemList = in.createTypedArrayList(FenceDetail.CREATOR);
    }
}
