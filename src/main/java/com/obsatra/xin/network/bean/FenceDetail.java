/*
 * Describes one fence as the server sends it: id, name, point list, validity dates, a weekly
 * period, remarks and members. Gson fills the annotated fields, and the -1 or empty defaults stay
 * wherever a key is absent. getNameType and getDetailType supply the generic Types for parsing a
 * response that holds a list of fences or a single fence. Setting the members recounts userCount
 * unless the caller opts out. Display helpers format the dates and turn the comma-separated day
 * numbers into short weekday names. Equality and hashing use fenceId alone, and the Parcel
 * constructor, writeToParcel and readFromParcel share one fixed field order.
 */
package com.obsatra.xin.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.obsatra.xin.network.adapter.LzyResponse;
import com.obsatra.xin.utils.XinCommonUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class FenceDetail implements Parcelable {
    @SerializedName("efId")
    private long fenceId = -1L;
    @SerializedName("efName")
    private String fenceName = "";
    @SerializedName("ddyId")
    private int createId = -1;
    @SerializedName("pointList")
    private String pointList = "";
    @SerializedName("validStartTime")
    private long startDay = -1L;
    @SerializedName("validEndTime")
    private long endDay = -1L;
    /**
     * getWeekStr lists individual days only when this is 1.
     */
    @SerializedName("periodType")
    private int periodType = 1;
    /**
     * A comma-separated list of day numbers, where 1 selects the first entry of getWeekData,
     * Sunday.
     */
    @SerializedName("periodData")
    private String validWeek = "";
    @SerializedName("efType")
    private int fenceType = -1;
    @SerializedName("effectiveTimes")
    private String effectiveTimes = "";
    @SerializedName("timeOffset")
    private int timeOffset = -1;
    @SerializedName("userCount")
    private int userCount = -1;
    @SerializedName("efRemark")
    private String efRemark = "";

    private boolean needChangeList = true;

    private List<FenceMember> memberList = new ArrayList<>();

    /**
     * Type for a response whose payload is a list of fences, for example from a name listing.
     */
    public static Type getNameType() {
        return new TypeToken<LzyResponse<List<FenceDetail>>>() {
        }.getType();
    }

    public static Type getDetailType() {
        return new TypeToken<LzyResponse<FenceDetail>>() {
        }.getType();
    }

    public FenceDetail() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them.
     */
    protected FenceDetail(Parcel in) {
        fenceId = in.readLong();
        fenceName = in.readString();
        createId = in.readInt();
        pointList = in.readString();
        startDay = in.readLong();
        endDay = in.readLong();
        periodType = in.readInt();
        validWeek = in.readString();
        fenceType = in.readInt();
        effectiveTimes = in.readString();
        timeOffset = in.readInt();
        userCount = in.readInt();
        efRemark = in.readString();
        needChangeList = in.readByte() != 0;
        memberList = in.createTypedArrayList(FenceMember.CREATOR);
    }

    public static final Creator<FenceDetail> CREATOR = new Creator<FenceDetail>() {
        @Override
        public FenceDetail createFromParcel(Parcel in) {
            return new FenceDetail(in);
        }

        @Override
        public FenceDetail[] newArray(int size) {
            return new FenceDetail[size];
        }
    };

    public long getFenceId() {
        return fenceId;
    }

    public void setFenceId(long fenceId) {
        this.fenceId = fenceId;
    }

    public String getFenceName() {
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public int getCreateId() {
        return createId;
    }

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public String getPointList() {
        return pointList;
    }

    public void setPointList(String pointList) {
        this.pointList = pointList;
    }

    public long getStartDay() {
        return startDay;
    }

    public void setStartDay(long startDay) {
        this.startDay = startDay;
    }

    public long getEndDay() {
        return endDay;
    }

    public void setEndDay(long endDay) {
        this.endDay = endDay;
    }

    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public String getValidWeek() {
        // A null or empty value reads as all seven days, so getWeekStr then shows the every-day
        // text.
        return ObjectUtils.isEmpty(validWeek) ? "1,2,3,4,5,6,7" : validWeek;
    }

    public void setValidWeek(String validWeek) {
        this.validWeek = validWeek;
    }

    public int getFenceType() {
        return fenceType;
    }

    public void setFenceType(int fenceType) {
        this.fenceType = fenceType;
    }

    public String getEffectiveTimes() {
        return effectiveTimes;
    }

    public void setEffectiveTimes(String effectiveTimes) {
        this.effectiveTimes = effectiveTimes;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getEfRemark() {
        return efRemark;
    }

    public void setEfRemark(String efRemark) {
        this.efRemark = efRemark;
    }

    public boolean isNeedChangeList() {
        return needChangeList;
    }

    public void setNeedChangeList(boolean needChangeList) {
        this.needChangeList = needChangeList;
    }

    public List<FenceMember> getMemberList() {
        // Returns a copy, so changes to the result never reach the stored list; a null list comes
        // back empty.
        return memberList == null? new ArrayList<>() : new ArrayList<>(memberList);
    }

    public void setMemberList(List<FenceMember> memberList) {
        setMemberList(memberList, true);
    }

    public void setMemberList(List<FenceMember> memberList, boolean calUserCount) {
        // Stores the caller's list itself. When calUserCount is true, userCount becomes its size:
        // three members give 3, and a null list gives 0.
        this.memberList = memberList;
        if (calUserCount) {
            calUserCount();
        }
    }

    private void calUserCount() {
        setUserCount(getMemberList().size());
    }

    public String getStartDayStr() {
        // Formats the stored millisecond value as yyyy-MM-dd.
        return TimeUtils.millis2String(startDay, "yyyy-MM-dd");
    }

    public String getEndDayStr() {
        return TimeUtils.millis2String(endDay, "yyyy-MM-dd");
    }

    public String getWeekStr() {
        // Any period type other than 1 shows the every-day string, which is looked up by resource
        // name.
        if (getPeriodType() != 1) {
            return XinCommonUtils.getStringByName("xin_dis_fence_detail_time_every");
        }
        StringBuilder weekBuffer = new StringBuilder();
        String weekStr = getValidWeek();
        if (ObjectUtils.isNotEmpty(weekStr)) {
            String[] s = weekStr.split(",");
            // Seven or more entries fall through to the every-day text. Fewer are mapped by
            // number: "2,4,6" gives weekCn[1], [3] and [5], which is "Mon Wed Fri" outside Chinese
            // locales.
            if (s.length < 7) {
                String[] weekCn = getWeekData();
                for (String s1 : s) {
                    try {
                        // An entry that is not a number, or that is out of range such as "0" or
                        // "8", throws and is skipped, so the result can be shorter than the list
                        // or even empty.
                        weekBuffer.append(weekCn[Integer.parseInt(s1)-1]).append(" ");
                    } catch (Exception ignored) {}
                }
                // Drops the single trailing space that the loop appends after the last name.
                if (weekBuffer.toString().endsWith(" ")) {
                    weekBuffer.deleteCharAt(weekBuffer.length()-1);
                }
                return weekBuffer.toString();
            }
        }
        return XinCommonUtils.getStringByName("xin_dis_fence_detail_time_every");
    }

    public static String[] getWeekData() {
        String[] weekCn = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // Chinese names are kept only when the default locale's display language contains 中文;
        // every other locale gets the English abbreviations.
        String locale = Locale.getDefault().getDisplayLanguage();
        if (!locale.contains("中文")) {
            weekCn = new String[]{"Sun", "Mon", "Tue", "Wed", "Thur", "Fri", "Sat"};
        }
        return weekCn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FenceDetail that = (FenceDetail) o;
        // Only fenceId is compared, so two unsaved fences that both still hold -1 are equal.
        return fenceId == that.fenceId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fenceId);
    }

    @Override
    public String toString() {
        return '\n' + "{" +
                "\"fenceId\":" + fenceId +
                ",\"fenceName\":\"" + fenceName + "\"" +
                ",\"createId\":" + createId +
                ",\"startDay\":" + startDay +
                ",\"endDay\":" + endDay +
                ",\"periodType\":" + periodType +
                ",\"validWeek\":\"" + validWeek + "\"" +
                ",\"fenceType\":" + fenceType +
                ",\"effectiveTimes\":\"" + effectiveTimes + "\"" +
                ",\"timeOffset\":" + timeOffset +
                ",\"userCount\":" + userCount +
                ",\"efRemark\":\"" + efRemark + "\"" +
                ",\"needChangeList\":" + needChangeList +
                ",\"memberList\":" + memberList +
                '}' + '\n';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match the Parcel constructor and readFromParcel field for
        // field.
        dest.writeLong(fenceId);
        dest.writeString(fenceName);
        dest.writeInt(createId);
        dest.writeString(pointList);
        dest.writeLong(startDay);
        dest.writeLong(endDay);
        dest.writeInt(periodType);
        dest.writeString(validWeek);
        dest.writeInt(fenceType);
        dest.writeString(effectiveTimes);
        dest.writeInt(timeOffset);
        dest.writeInt(userCount);
        dest.writeString(efRemark);
        // Parcel has no boolean write here, so the flag travels as a byte: 1 for true, 0 for
        // false.
        dest.writeByte((byte) (needChangeList ? 1 : 0));
        // Written as typed Parcelables, which the reading side rebuilds with FenceMember.CREATOR.
        dest.writeTypedList(memberList);
    }

    /**
     * Refills this instance in place from a Parcel, using the constructor's order.
     */
    public void readFromParcel(Parcel in) {
        fenceId = in.readLong();
        fenceName = in.readString();
        createId = in.readInt();
        pointList = in.readString();
        startDay = in.readLong();
        endDay = in.readLong();
        periodType = in.readInt();
        validWeek = in.readString();
        fenceType = in.readInt();
        effectiveTimes = in.readString();
        timeOffset = in.readInt();
        userCount = in.readInt();
        efRemark = in.readString();
        needChangeList = in.readByte() != 0;
        memberList = in.createTypedArrayList(FenceMember.CREATOR);
    }
}
