/*
 * Represents one sound recording entry from a list response, parsed by Gson through getType, plus
 * two client-side fields: a local wav path and a playing flag. getGroupName puts a localized
 * temporary-group label in place of the stored name when groupType is 2. Equality and hash depend
 * only on path. The object passes between components as a Parcelable, and its write order must
 * match the parcel constructor.
 */
package com.obsatra.xin.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.network.adapter.LzyResponse;
import com.obsatra.xin.utils.XinCommonUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

public class SoundRecordData implements Parcelable {

    @SerializedName(value = "tId")
    private long tId = 0L;

    @SerializedName(value = "groupId")
    private long groupId = 0L;
    @SerializedName(value = "orgId")
    private long orgId = 0L;
    @SerializedName(value = "groupType")
    private int groupType = 0;
    @SerializedName(value = "userId")
    private long userId = 0L;
    @SerializedName(value = "createAt")
    private long createAt = 0L;
    @SerializedName(value = "milliSecond")
    private long milliSecond = 0L;
    /**
     * path is the identity key for equals and hashCode. It may be null, and two null paths count
     * as equal.
     */
    @SerializedName(value = "path")
    private String path;
    @SerializedName(value = "codeFormat")
    private String codeFormat;
    @SerializedName(value = "groupName")
    private String groupName;
    @SerializedName(value = "userName")
    private String userName;

    /**
     * wavPath and isPlay have no SerializedName, so Gson fills them only if the JSON uses these
     * exact field names; otherwise they keep null and false.
     */
    private String wavPath;

    /**
     * The flag is written to the parcel, so it survives being passed along. It is left out of
     * equals, hashCode and toString, so toggling playback never changes how the entry is matched.
     */
    private boolean isPlay = false;

    /**
     * The anonymous TypeToken keeps the nested generic arguments, so Gson can parse an envelope
     * that holds a list of these entries.
     */
    public static Type getType() {
        return new TypeToken<LzyResponse<List<SoundRecordData>>>() {}.getType();
    }

    public SoundRecordData() {
    }

    /**
     * Only the group name is set here; the numeric fields stay 0 and the other strings stay null.
     */
    public SoundRecordData(String groupName) {
        this.groupName = groupName;
    }

    public long getTId() {
        return tId;
    }

    public void setTId(long tId) {
        this.tId = tId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public long getMilliSecond() {
        return milliSecond;
    }

    public void setMilliSecond(long milliSecond) {
        this.milliSecond = milliSecond;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCodeFormat() {
        return codeFormat;
    }

    public void setCodeFormat(String codeFormat) {
        this.codeFormat = codeFormat;
    }

    /**
     * When groupType is 2 the stored name is ignored and a localized string is looked up by
     * resource name. Any other type returns the stored name, which may be null.
     */
    public String getGroupName() {
        if(this.groupType == 2) {
            return XinCommonUtils.getStringByName("xin_dis_sos_group_temp");
        }
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWavPath() {
        return wavPath;
    }

    public void setWavPath(String wavPath) {
        this.wavPath = wavPath;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    /**
     * ObjectUtils.equals handles null paths, so two entries with no path are equal. An item found
     * by path in a list still matches after its play state or wav path changes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SoundRecordData that = (SoundRecordData) o;
        return ObjectUtils.equals(this.path, that.path);
    }

    @Override
    public int hashCode() {
        // This hashes only path, matching equals, so entries with the same path land in the same
        // hash bucket.
        return Objects.hash(path);
    }

    @Override
    public String toString() {
        // isPlay is not included in this debug text.
        return "RecordData{" +
                "tId=" + tId +
                ", groupId=" + groupId +
                ", orgId=" + orgId +
                ", groupType=" + groupType +
                ", userId=" + userId +
                ", createAt=" + createAt +
                ", milliSecond=" + milliSecond +
                ", path='" + path + '\'' +
                ", codeFormat='" + codeFormat + '\'' +
                ", groupName='" + groupName + '\'' +
                ", userName='" + userName + '\'' +
                ", wavPath='" + wavPath + '\'' +
                '}';
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence must match the parcel constructor field by field; inserting or
        // reordering a field in only one of them shifts every value read after it.
        dest.writeLong(this.tId);
        dest.writeLong(this.groupId);
        dest.writeLong(this.orgId);
        dest.writeInt(this.groupType);
        dest.writeLong(this.userId);
        dest.writeLong(this.createAt);
        dest.writeLong(this.milliSecond);
        dest.writeString(this.path);
        dest.writeString(this.codeFormat);
        dest.writeString(this.groupName);
        dest.writeString(this.userName);
        dest.writeString(this.wavPath);
        // One byte, 1 or 0; the reader turns any non-zero byte back into true.
        dest.writeByte(this.isPlay ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote.
     */
    protected SoundRecordData(Parcel in) {
        this.tId = in.readLong();
        this.groupId = in.readLong();
        this.orgId = in.readLong();
        this.groupType = in.readInt();
        this.userId = in.readLong();
        this.createAt = in.readLong();
        this.milliSecond = in.readLong();
        this.path = in.readString();
        this.codeFormat = in.readString();
        this.groupName = in.readString();
        this.userName = in.readString();
        this.wavPath = in.readString();
        this.isPlay = in.readByte() != 0;
    }

    /**
     * Android uses this static field to rebuild instances and arrays from a parcel.
     */
    public static final Creator<SoundRecordData> CREATOR = new Creator<SoundRecordData>() {
        @Override
        public SoundRecordData createFromParcel(Parcel source) {
            return new SoundRecordData(source);
        }

        @Override
        public SoundRecordData[] newArray(int size) {
            return new SoundRecordData[size];
        }
    };
}
