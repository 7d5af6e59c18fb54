/*
 * Holds one page of fence alarm rows: page number, page size, total count and the row list, which
 * Gson fills from the "rows" key. getType supplies the generic Type needed to parse a whole
 * LzyResponse that wraps one page, because erased generics can't be named with a class literal.
 * The class is Parcelable, and the Parcel constructor, writeToParcel and readFromParcel must all
 * keep the same field order: long, int, long, then the typed list.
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

public class FenceAlarmDetailList implements Parcelable {
    @SerializedName("pageNum")
    private long pageNum;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("total")
    private long total;
    @SerializedName("rows")
    private List<FenceAlarmDetail> fenceDetailList = new ArrayList<>();

    /**
     * The anonymous TypeToken subclass captures LzyResponse<FenceAlarmDetailList> so that Gson can
     * rebuild the nested generic type when it parses.
     */
    public static Type getType() {
        return new TypeToken<LzyResponse<FenceAlarmDetailList>>() {
        }.getType();
    }

    public FenceAlarmDetailList() {
    }

    /**
     * The read order must match writeToParcel exactly; swapping any two reads would shift every
     * later value.
     */
    protected FenceAlarmDetailList(Parcel in) {
        pageNum = in.readLong();
        pageSize = in.readInt();
        total = in.readLong();
        // FenceAlarmDetail.CREATOR rebuilds each row written by writeTypedList.
        fenceDetailList = in.createTypedArrayList(FenceAlarmDetail.CREATOR);
    }

    public static final Creator<FenceAlarmDetailList> CREATOR = new Creator<FenceAlarmDetailList>() {
        @Override
        public FenceAlarmDetailList createFromParcel(Parcel in) {
            return new FenceAlarmDetailList(in);
        }

        @Override
        public FenceAlarmDetailList[] newArray(int size) {
            return new FenceAlarmDetailList[size];
        }
    };

    public long getPageNum() {
        return pageNum;
    }

    public void setPageNum(long pageNum) {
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

    public List<FenceAlarmDetail> getFenceDetailList() {
        return fenceDetailList;
    }

    public void setFenceDetailList(List<FenceAlarmDetail> fenceDetailList) {
        this.fenceDetailList = fenceDetailList;
    }

    @Override
    public String toString() {
        return '\n' + "{" +
                "\"pageNum\":" + pageNum +
                ", \"pageSize\":" + pageSize +
                ", \"total\":" + total +
                ", \"sosDetailList\":" + fenceDetailList +
                '}' + '\n';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(pageNum);
        dest.writeInt(pageSize);
        dest.writeLong(total);
        // Writes the rows as typed Parcelables, so the reading side must use
        // FenceAlarmDetail.CREATOR, as the constructor and readFromParcel do.
        dest.writeTypedList(fenceDetailList);
    }

    /**
     * Refills an existing instance in place, replacing the row list with a fresh one, using the
     * same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        pageNum = in.readLong();
        pageSize = in.readInt();
        total = in.readLong();
        fenceDetailList = in.createTypedArrayList(FenceAlarmDetail.CREATOR);
    }
}
