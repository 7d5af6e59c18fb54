/*
 * Filter condition for record searches, built around a group, a user or a fence, or holding only a
 * type and an optional name. getShowName yields the label shown in the filter list, falling back
 * to an "all …" string per type. The id getters return sentinel values when the object is absent.
 * equals and hashCode rely on the objects and the flag, and the Parcelable methods write and read
 * the fields in one fixed order.
 */
package com.poc.global.dis.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.network.bean.FenceDetail;
import com.poc.global.dis.R;
import com.ixlanex.slclient.Types;

import java.util.Objects;

/**
 * 记录条件筛选
 *
 */
public class RecordSearchItem implements Parcelable {

    private Types.Group group;

    private Types.User member;

    private FenceDetail fenceDetail;

    private String name;

    /**
     * Part of equality and hashing, unlike name and type.
     */
    private int flag;

    /**
     * Not final because readFromParcel overwrites it.
     */
    private int type;//1-组列表,2-成员列表,3-发送人列表,4-围栏列表,5-类型选项

    /**
     * With no object and no name, getShowName returns the "all …" label matching the given type.
     */
    public RecordSearchItem(int type) {
        this.type = type;
        this.group = null;
        this.member = null;
        this.fenceDetail = null;
    }

    public RecordSearchItem(Types.Group group) {
        this.type = 1;
        this.group = group;
        this.member = null;
        this.fenceDetail = null;
    }

    public RecordSearchItem(Types.User member) {
        this.type = 2;
        this.group = null;
        this.member = member;
        this.fenceDetail = null;
    }

    public RecordSearchItem(FenceDetail fenceDetail) {
        this.type = 4;
        this.group = null;
        this.member = null;
        this.fenceDetail = fenceDetail;
    }

    public Types.Group getGroup() {
        return group;
    }

    public Types.User getMember() {
        return member;
    }

    public void setGroup(Types.Group group) {
        this.group = group;
    }

    public void setMember(Types.User member) {
        this.member = member;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public FenceDetail getFenceDetail() {
        return fenceDetail;
    }

    public void setFenceDetail(FenceDetail fenceDetail) {
        this.fenceDetail = fenceDetail;
    }

    /**
     * Returns 0 when no group is set.
     */
    public long getGroupId() {
        return group != null ? group.gid : 0;
    }

    public long getMemberId() {
        return member != null ? member.uid : 0;
    }

    /**
     * Returns -1 when no fence is set, unlike the 0 used by the group and member getters.
     */
    public long getFenceId() {
        return fenceDetail != null ? fenceDetail.getFenceId() : -1;
    }

    /**
     * Priority is group, then member, then fence, then name, then the type's "all …" label. For
     * example, new RecordSearchItem(2) with no name shows the all-user label. A type outside 1–5
     * with nothing set shows "".
     */
    public String getShowName() {
        if (group != null) {
            return group.name;
        } else if (member != null) {
            return member.name;
        } else if (fenceDetail != null) {
            return fenceDetail.getFenceName();
        } else if (name != null) {
            return name;
        } else if (type == 1) {
            return StringUtils.getString(R.string.xin_dis_screen_all_group);
        } else if (type == 2) {
            return StringUtils.getString(R.string.xin_dis_screen_all_user);
        } else if (type == 3) {
            return StringUtils.getString(R.string.xin_dis_screen_all_sender);
        } else if (type == 4) {
            return StringUtils.getString(R.string.xin_dis_screen_all_fence);
        } else if (type == 5) {
            return StringUtils.getString(R.string.xin_dis_screen_all_type);
        }
        return "";
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"group\":").append(group);
        sb.append(",\"member\":").append(member);
        sb.append(",\"name\":").append("\"").append(name).append("\"");
        sb.append(",\"fenceDetail\":").append(fenceDetail);
        sb.append(",\"flag\":").append(flag);
        sb.append(",\"type\":").append(type);
        sb.append("}\n");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecordSearchItem that = (RecordSearchItem) o;
        return flag == that.flag
                && Objects.equals(group, that.group)
                && Objects.equals(member, that.member)
                && Objects.equals(fenceDetail, that.fenceDetail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(group, member, fenceDetail, flag);
    }

    //-----------Parcelable-------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order must match the read order in readFromParcel and in the Parcel
        // constructor.
        parcel.writeParcelable(group, i);
        parcel.writeParcelable(member, i);
        parcel.writeParcelable(fenceDetail, i);
        parcel.writeString(name);
        parcel.writeInt(flag);
        parcel.writeInt(type);
    }

    /**
     * Refills an existing instance from a parcel in the same field order that writeToParcel uses.
     */
    public void readFromParcel(Parcel parcel) {
        group = parcel.readParcelable(Types.Group.class.getClassLoader());
        member = parcel.readParcelable(Types.User.class.getClassLoader());
        fenceDetail = parcel.readParcelable(FenceDetail.class.getClassLoader());
        name = parcel.readString();
        flag = parcel.readInt();
        type = parcel.readInt();
    }

    /**
     * Used by CREATOR to rebuild an instance from a parcel.
     */
    protected RecordSearchItem(Parcel in) {
        group = in.readParcelable(Types.Group.class.getClassLoader());
        member = in.readParcelable(Types.User.class.getClassLoader());
        fenceDetail = in.readParcelable(FenceDetail.class.getClassLoader());
        name = in.readString();
        flag = in.readInt();
        type = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild instances and arrays.
     */
    public static final Creator<RecordSearchItem> CREATOR =
            new Creator<RecordSearchItem>() {
                @Override
                public RecordSearchItem createFromParcel(Parcel in) {
                    return new RecordSearchItem(in);
                }

                @Override
                public RecordSearchItem[] newArray(int size) {
                    return new RecordSearchItem[size];
                }
            };
}
