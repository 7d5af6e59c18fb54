/*
 * One entry in a fence's membership. It is either a user parsed from JSON, which accepts
 * capitalised keys or camel-case alternates, or a group or member built from the client library's
 * Types classes. The constructors set type to tell these apart: 1 by default, 2 for a group and 3
 * for an entry built from a Types.Member. A group entry can hold child entries in groupMember,
 * which addGroupMember fills without duplicates. Identity is userId alone, and the Parcel methods
 * share one field order, with the children written as a list.
 */
package com.obsatra.xin.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.obsatra.xin.network.adapter.LzyResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ixlanex.slclient.Types;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FenceMember implements Parcelable {
    /**
     * Gson accepts either "User_Name" or "userName"; the other ids and the account follow the same
     * pattern.
     */
    @SerializedName(value = "User_Name", alternate = "userName")
    private String userName = "";
    @SerializedName(value = "User_ID", alternate = "uid")
    private long userId;
    @SerializedName("efId")
    private long fenceId;
    @SerializedName(value = "User_Account", alternate = "userAcct")
    private String userAccount = "";
    private int type = 1;
    private int status = 1;
    private List<FenceMember> groupMember = new ArrayList<>();

    public static Type getMemberType() {
        return new TypeToken<LzyResponse<List<FenceMember>>>() {
        }.getType();
    }

    /**
     * Reads the fields in writeToParcel's order. The children are read into a fresh list, using
     * this class's loader to rebuild the nested entries.
     */
    protected FenceMember(Parcel in) {
        userName = in.readString();
        userId = in.readLong();
        fenceId = in.readLong();
        userAccount = in.readString();
        type = in.readInt();
        status = in.readInt();
        groupMember = new ArrayList<>();
        in.readList(groupMember, FenceMember.class.getClassLoader());
    }

    /**
     * The group id goes into userId, so equals and addGroupMember compare groups by that id.
     */
    public FenceMember(Types.Group group) {
        type = 2;
        userName = group.name;
        userId = group.gid;
    }

    /**
     * Takes the id and name from the member's user.
     */
    public FenceMember(Types.Member member) {
        type = 3;
        userId = member.user.uid;
        userName = member.user.name;
    }

    public FenceMember() {
    }

    public static final Creator<FenceMember> CREATOR = new Creator<FenceMember>() {
        @Override
        public FenceMember createFromParcel(Parcel in) {
            return new FenceMember(in);
        }

        @Override
        public FenceMember[] newArray(int size) {
            return new FenceMember[size];
        }
    };

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getFenceId() {
        return fenceId;
    }

    public void setFenceId(long fenceId) {
        this.fenceId = fenceId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<FenceMember> getGroupMember() {
        // Returns a copy, or an empty list when none is set, so callers can't change the stored
        // children through it.
        return groupMember == null? new ArrayList<>() : new ArrayList<>(groupMember);
    }

    public void setGroupMember(List<FenceMember> groupMember) {
        this.groupMember = groupMember;
    }

    /**
     * Ignores null and creates the list on first use. Duplicates are judged by equals, that is by
     * userId, so adding a second entry with uid 42 leaves the first one in place.
     */
    public void addGroupMember(FenceMember member) {
        if (member == null) {
            return;
        }
        if (groupMember == null) {
            groupMember = new ArrayList<>();
        }
        if (!groupMember.contains(member)) {
            groupMember.add(member);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FenceMember member = (FenceMember) o;
        // Only userId is compared, so the name, type and fenceId don't affect equality or hashing.
        return userId == member.userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId);
    }

    @Override
    public String toString() {
        // Prints only the number of children, to keep nested groups short; toStringLong prints the
        // children in full.
        return '\n' + "{" +
                "\"userName\":\"" + userName + "\"" +
                ",\"userId\":" + userId +
                ",\"fenceId\":" + fenceId +
                ",\"userAccount\":\"" + userAccount + "\"" +
                ",\"type\":" + type +
                ",\"status\":" + status +
                ",\"groupMember\":" + getGroupMember().size() +
                '}';
    }

    public String toStringLong() {
        return '\n' + "{" +
                "\"userName\":\"" + userName + "\"" +
                ",\"userId\":" + userId +
                ",\"fenceId\":" + fenceId +
                ",\"userAccount\":\"" + userAccount + "\"" +
                ",\"type\":" + type +
                ",\"status\":" + status +
                ",\"groupMember\":" + groupMember +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeLong(userId);
        dest.writeLong(fenceId);
        dest.writeString(userAccount);
        dest.writeInt(type);
        dest.writeInt(status);
        // Writes the children with writeList, which the Parcel constructor and readFromParcel read
        // back with readList.
        dest.writeList(groupMember);
    }

    /**
     * Refills this instance in place and always replaces the children with a new list.
     */
    public void readFromParcel(Parcel in) {
        userName = in.readString();
        userId = in.readLong();
        fenceId = in.readLong();
        userAccount = in.readString();
        type = in.readInt();
        status = in.readInt();
        groupMember = new ArrayList<>();
        in.readList(groupMember, FenceMember.class.getClassLoader());
    }
}
