/*
 * Holds one SOS alert record that Gson fills from server JSON, using each SerializedName key or
 * its alternates, and that moves between Android components as a Parcelable. The location arrives
 * as JSON text in sosLocationAt. getLocation normalises and parses it into a SosLocation, and
 * getAddressDetail builds a degrees-minutes-seconds label from that location through getLatLngDfm
 * when no address text is stored. The time getters format millisecond stamps and treat small
 * values as unset, and isFromMe and isHandleByMe compare stored ids with the current account uid.
 * Equality rests on the message id alone, and the parcel write and read sequences must stay in the
 * same field order.
 */
package com.obsatra.xin.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.obsatra.xin.network.adapter.LzyResponse;
import com.obsatra.xin.utils.XinCommonUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements both Parcelable and java.io.Serializable, so either mechanism can carry an instance.
 */
public class SosDetailBean implements Parcelable, java.io.Serializable {
    /**
     * Gson accepts either "cgId" or "sosCgId" for this field; if neither key is present the
     * default 0 stays.
     */
    @SerializedName(value = "cgId", alternate = "sosCgId")
    private long groupId = 0L;
    @SerializedName(value = "cgName", alternate = "sosCgName")
    private String groupName = "";
    @SerializedName(value = "sosFromId")
    private long sosFromId = 0L;
    /**
     * Raw location JSON as sent, which may be a plain object or a quoted string with escaped inner
     * quotes; getLocation copes with both forms.
     */
    @SerializedName(value = "sosLocationAt")
    private String sosLocationAt = "";
    @SerializedName(value = "sosMsgId")
    private long sosMsgId = 0L;
    @SerializedName(value = "sosSendName", alternate = {"senderName", "sosSenderName"})
    private String sosSendName = "";
    @SerializedName(value = "sosStamp", alternate = "sosStartTimeStamp")
    private long sosStamp = 0L;
    @SerializedName(value = "sosProcessorName")
    private String sosHandlerName = "";
    @SerializedName(value = "sosProcessorId")
    private long  sosHandlerId = 0;
    @SerializedName(value = "sosStatus")
    private int sosStatus = 0;

    /**
     * Starts at -1, and any value of 2000 or less counts as "not handled yet" in
     * getSosHandlerTimeStr.
     */
    @SerializedName(value = "sosEtamp", alternate = "sosProcessTimeStamp")
    private long sosHandlerTime = -1;

    /**
     * These two have no SerializedName, so Gson binds them only under their own field names;
     * otherwise they keep "" and false.
     */
    private String addressDetail = "";
    private boolean hasRing = false;

    public SosDetailBean() {
    }

    public SosDetailBean(long sosMsgId) {
        this.sosMsgId = sosMsgId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * An empty or "TEMP" name is shown as a localized string looked up by resource name. The field
     * itself is not changed, so toString and the parcel still carry the raw value.
     */
    public String getGroupName() {
        if (ObjectUtils.isEmpty(groupName) || ObjectUtils.equals(groupName, "TEMP")) {
            return XinCommonUtils.getStringByName("xin_dis_sos_group_temp");
        }
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getSosFromId() {
        return sosFromId;
    }

    public void setSosFromId(long sosFromId) {
        this.sosFromId = sosFromId;
    }

    public String getSosLocationAt() {
        return sosLocationAt;
    }

    public void setSosLocationAt(String sosLocationAt) {
        this.sosLocationAt = sosLocationAt;
    }

    public long getSosMsgId() {
        return sosMsgId;
    }

    public void setSosMsgId(long sosMsgId) {
        this.sosMsgId = sosMsgId;
    }

    public String getSosSendName() {
        return sosSendName;
    }

    public void setSosSendName(String sosSendName) {
        this.sosSendName = sosSendName;
    }

    public long getSosStamp() {
        return sosStamp;
    }

    public void setSosStamp(long sosStamp) {
        this.sosStamp = sosStamp;
    }

    /**
     * A null name, for example from a JSON null or a parcel holding null, comes back as "" so
     * callers can use it without a null check.
     */
    public String getSosHandlerName() {
        return sosHandlerName == null ? "" : sosHandlerName;
    }

    public void setSosHandlerName(String sosHandlerName) {
        this.sosHandlerName = sosHandlerName;
    }

    public long getSosHandlerId() {
        return sosHandlerId;
    }

    public void setSosHandlerId(long sosHandlerId) {
        this.sosHandlerId = sosHandlerId;
    }

    public int getSosStatus() {
        return sosStatus;
    }

    public void setSosStatus(int sosStatus) {
        this.sosStatus = sosStatus;
    }

    public long getSosHandlerTime() {
        return sosHandlerTime;
    }

    public void setSosHandlerTime(long sosHandlerTime) {
        this.sosHandlerTime = sosHandlerTime;
    }

    /**
     * The stored text is returned as is unless it is empty and a location string exists that
     * parses to a non-null SosLocation; then the label is derived from its LatLng, e.g.
     * "22°30′0.0″N 114°3′0.0″E". The derived text is not saved to the field, and getLocation
     * parses again on each call.
     */
    public String getAddressDetail() {
        if (ObjectUtils.isEmpty(addressDetail) &&
                ObjectUtils.isNotEmpty(getSosLocationAt()) &&
                getLocation() != null) {
            return getLatLngDfm(getLocation().getGoogleLatLng());
        }

        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public boolean isHasRing() {
        return hasRing;
    }

    public void setHasRing(boolean hasRing) {
        this.hasRing = hasRing;
    }

    /**
     * Parsing as a JSONObject serves only as a test: if it succeeds the string goes to Gson
     * unchanged. If it throws, including for null, a leading quote causes the first and last
     * characters to be cut, and then every backslash is removed. For example, the text
     * "{\"lat\":1}" with its outer quotes becomes {"lat":1}.
     */
    public SosLocation getLocation(){
        String locationStr = this.getSosLocationAt();
        try {
            new JSONObject(locationStr);
        } catch (Exception e) {
            // not plain JSON: strip surrounding quotes and escape backslashes
            if(ObjectUtils.isNotEmpty(locationStr)) {
                if(locationStr.startsWith("\"")) {
                    locationStr = locationStr.substring(1, locationStr.length() - 1);
                }

                // The regex "\\\\" matches a single literal backslash, so every backslash in the
                // text is dropped, not only those before quotes.
                locationStr = locationStr.replaceAll("\\\\", "");
            }
        }

        return GsonUtils.fromJson(locationStr, SosLocation.class);
    }

    /**
     * Stamps of 2000 or less are treated as unset and give "". A null or empty format uses
     * TimeUtils' default pattern; any other format is passed through as the pattern.
     */
    public String getSosStampStr(String format) {
        if (sosStamp <= 2000) {
            return "";
        }

        if(ObjectUtils.isEmpty(format)) {
            return TimeUtils.millis2String(sosStamp);
        }
        return TimeUtils.millis2String(sosStamp, format);
    }

    /**
     * This uses the same 2000 threshold, so the default -1 gives "". Unlike getSosStampStr there
     * is no fallback for an empty format; the format is always passed to TimeUtils.
     */
    public String getSosHandlerTimeStr(String format) {
        if (sosHandlerTime <= 2000) {
            return "";
        }
        return TimeUtils.millis2String(sosHandlerTime, format);
    }

    /**
     * The uid is fetched from the AccountWrapper singleton on every call, so the result follows
     * the account that is currently logged in.
     */
    public boolean isFromMe() {
        return getSosFromId() == AccountWrapper.instance().getMyselfUid();
    }

    public boolean isHandleByMe() {
        return getSosHandlerId() == AccountWrapper.instance().getMyselfUid();
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson can parse a response
     * envelope that wraps one bean.
     */
    public static Type getType(){
        return new TypeToken<LzyResponse<SosDetailBean>>() {}.getType();
    }

    /**
     * Zero latitude counts as N and zero longitude as E. Example: (-33.5, 151.25) gives
     * "33°30′0.0″S 151°15′0.0″E", because latLng2Dfm drops the sign and the letter carries it.
     */
    public static String getLatLngDfm(LatLng latLng) {
        String lat = latLng2Dfm(latLng.latitude);
        String lng = latLng2Dfm(latLng.longitude);

        StringBuilder dfm = new StringBuilder();
        if(latLng.latitude >= 0) {
            lat += "N";
        }else {
            lat += "S";
        }

        if(latLng.longitude >= 0) {
            lng += "E";
        }else {
            lng += "W";
        }

        dfm.append(lat).append(" ").append(lng);

        return dfm.toString();
    }

    /**
     * Casting to int cuts toward zero, so a negative input stays negative in every part and
     * Math.abs removes the sign only when text is built. Example 12.3456: du=12, 0.3456×60=20.736
     * gives fen=20, then 0.736×60=44.16 gives "12°20′44.2″".
     */
    private static String latLng2Dfm(double degree) {
        StringBuilder dfm = new StringBuilder();

        //直接获得度数
        int du = (int) degree;
        degree = degree - du;
        //转成分
        degree = degree * 60;

        //直接获得分数
        int fen = (int) degree;

        //秒
        degree = degree - fen;

        //带小数的秒
        degree = degree * 60;

        // Locale.ENGLISH makes the seconds always use a dot as the decimal mark whatever the
        // device locale; the seconds are rounded to one decimal place.
        dfm.append(Math.abs(du)).append("°")
                .append(Math.abs(fen)).append("′")
                .append(String.format(Locale.ENGLISH, "%.1f", Math.abs(degree))).append("″");

        return dfm.toString();
    }

    /**
     * Only sosMsgId is compared, so two records for the same alert are equal even when their
     * status or handler differ. Collections therefore deduplicate and look up by message id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SosDetailBean that = (SosDetailBean) o;
        return sosMsgId == that.sosMsgId;
    }

    @Override
    public int hashCode() {
        // This hashes the same single field that equals uses, which keeps the two consistent.
        return Objects.hash(sosMsgId);
    }

    @Override
    public String toString() {
        // Debug text built from the raw fields. groupName appears as stored, not as the substitute
        // getGroupName would return.
        return "\n" + "{"
                + ","
                + "\"sosMsgId\":" + sosMsgId
                + "\"groupId\":" + groupId
                + "," + "\"groupName\":" + "\"" + groupName + "\""
                + ","
                + "\"sosFromId\":" + sosFromId
                + "," + "\"sosSendName\":" + "\"" + sosSendName + "\""
                + ","
                + "\"sosStamp\":" + sosStamp
                + "," + "\"sosHandlerName\":" + "\"" + sosHandlerName + "\""
                + ","
                + "\"sosHandlerId\":" + sosHandlerId
                + ","
                + "\"sosStatus\":" + sosStatus
                + ","
                + "\"sosHandlerTime\":" + sosHandlerTime
                + "," + "\"addressDetail\":" + "\"" + addressDetail + "\""
                + ","
                + "\"hasRing\":" + hasRing
                + "," + "\"sosLocationAt\":" + "\"" + sosLocationAt + "\""
                + "}";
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
        // The write order here must match readFromParcel and the parcel constructor exactly. A new
        // field has to be added at the same position in all three, or every later field is read
        // from the wrong slot.
        dest.writeLong(this.groupId);
        dest.writeString(this.groupName);
        dest.writeLong(this.sosFromId);
        dest.writeString(this.sosLocationAt);
        dest.writeLong(this.sosMsgId);
        dest.writeString(this.sosSendName);
        dest.writeLong(this.sosStamp);
        dest.writeString(this.sosHandlerName);
        dest.writeLong(this.sosHandlerId);
        dest.writeInt(this.sosStatus);
        dest.writeLong(this.sosHandlerTime);
        dest.writeString(this.addressDetail);
        // The boolean goes in as one byte, 1 or 0, and both readers turn any non-zero byte back
        // into true.
        dest.writeByte(this.hasRing ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance from a parcel in the same order as writeToParcel, overwriting
     * every field.
     */
    public void readFromParcel(Parcel source) {
        this.groupId = source.readLong();
        this.groupName = source.readString();
        this.sosFromId = source.readLong();
        this.sosLocationAt = source.readString();
        this.sosMsgId = source.readLong();
        this.sosSendName = source.readString();
        this.sosStamp = source.readLong();
        this.sosHandlerName = source.readString();
        this.sosHandlerId = source.readLong();
        this.sosStatus = source.readInt();
        this.sosHandlerTime = source.readLong();
        this.addressDetail = source.readString();
        this.hasRing = source.readByte() != 0;
    }

    /**
     * Rebuilds an instance in writeToParcel order; CREATOR calls it.
     */
    protected SosDetailBean(Parcel in) {
        this.groupId = in.readLong();
        this.groupName = in.readString();
        this.sosFromId = in.readLong();
        this.sosLocationAt = in.readString();
        this.sosMsgId = in.readLong();
        this.sosSendName = in.readString();
        this.sosStamp = in.readLong();
        this.sosHandlerName = in.readString();
        this.sosHandlerId = in.readLong();
        this.sosStatus = in.readInt();
        this.sosHandlerTime = in.readLong();
        this.addressDetail = in.readString();
        this.hasRing = in.readByte() != 0;
    }

    /**
     * Android looks up this static field to recreate instances and arrays when unparcelling.
     */
    public static final Parcelable.Creator<SosDetailBean> CREATOR = new Parcelable.Creator<SosDetailBean>() {
        @Override
        public SosDetailBean createFromParcel(Parcel source) {
            return new SosDetailBean(source);
        }

        @Override
        public SosDetailBean[] newArray(int size) {
            return new SosDetailBean[size];
        }
    };
}
