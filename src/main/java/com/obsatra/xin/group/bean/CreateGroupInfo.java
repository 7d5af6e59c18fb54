/*
 * Holds the result of creating a group: a numeric id, an invite code and a name, which Gson fills
 * from the JSON keys given in the annotations. The class is also a Parcelable, so Android
 * components can pass it to each other. getType gives the generic response type that lets the
 * network wrapper deserialize straight into this class. Parceling writes the three fields and
 * reads them back in the same fixed order.
 */
package com.obsatra.xin.group.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.obsatra.xin.network.adapter.LzyResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CreateGroupInfo implements Parcelable {
    /**
     * Builds the reflective type of the response wrapper around this class. The anonymous
     * TypeToken subclass keeps the generic argument, which a plain class literal loses through
     * erasure.
     */
    public static Type getType() {
        return new TypeToken<LzyResponse<CreateGroupInfo>>() {
        }.getType();
    }

    public static final Creator<CreateGroupInfo> CREATOR = new Creator<CreateGroupInfo>() {
        @Override
        public CreateGroupInfo createFromParcel(Parcel in) {
            return new CreateGroupInfo(in);
        }

        @Override
        public CreateGroupInfo[] newArray(int size) {
            return new CreateGroupInfo[size];
        }
    };

    @SerializedName("cgId")
    private Integer groupId;

    @SerializedName("inviteCode")
    private String inviteCode;

    @SerializedName("cgName")
    private String groupName;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        return "{" +
                "\"groupId\":" + groupId +
                ",\"inviteCode\":\"" + inviteCode + '\"' +
                ",\"groupName\":\"" + groupName + '\"' +
                "}\n";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public CreateGroupInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the id because it is a boxed Integer that may be null, which
        // writeInt could not carry. The order here must match readFromParcel and the Parcel
        // constructor.
        dest.writeValue(groupId);
        dest.writeString(inviteCode);
        dest.writeString(groupName);
    }

    public void readFromParcel(Parcel data) {
        // Refills an existing instance from a parcel, reading the fields in the order they were
        // written.
        groupId = (Integer) data.readValue(Integer.class.getClassLoader());
        inviteCode = data.readString();
        groupName = data.readString();
    }

    protected CreateGroupInfo(Parcel in) {
        groupId = (Integer) in.readValue(Integer.class.getClassLoader());
        inviteCode = in.readString();
        groupName = in.readString();
    }
}
