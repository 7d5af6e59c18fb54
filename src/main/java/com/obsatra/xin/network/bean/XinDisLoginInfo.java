/*
 * Holds the user record returned by a login call, with Gson mapping the server's JSON keys such as
 * "id" and "User_ID" onto the fields through SerializedName. getType supplies the wrapped
 * LzyResponse<XinDisLoginInfo> type that a type-driven converter such as XinJsonConvert needs,
 * since a plain class literal cannot carry the generic argument.
 */
package com.obsatra.xin.network.bean;

import com.obsatra.xin.network.adapter.LzyResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class XinDisLoginInfo {

    @SerializedName("id")
    private String uuId;
    @SerializedName("User_ID")
    private Long userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("User_Enable")
    private Integer userEnable;
    @SerializedName("User_Type")
    private Integer userType;
    @SerializedName("User_CompanyID")
    private Long userCompanyId;

    /**
     * Creates an anonymous TypeToken subclass on each call so the generic argument survives
     * erasure and can be read back as a ParameterizedType.
     */
    public static Type getType(){
        return new TypeToken<LzyResponse<XinDisLoginInfo>>() {}.getType();
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getUserEnable() {
        return userEnable;
    }

    public void setUserEnable(Integer userEnable) {
        this.userEnable = userEnable;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Long getUserCompanyId() {
        return userCompanyId;
    }

    public void setUserCompanyId(Long userCompanyId) {
        this.userCompanyId = userCompanyId;
    }

    @Override
    public String toString() {
        // Builds JSON-like text framed by newlines by plain concatenation; a null field prints as
        // null, and a null string field still sits inside quotes, e.g. "nickname":"null".
        return "\n" + "{" +
                "\"uuId\":\"" + uuId + '\"' +
                ",\"userId\":" + userId +
                ",\"nickname\":\"" + nickname + '\"' +
                ",\"userEnable\":" + userEnable +
                ",\"userType\":" + userType +
                ",\"userCompanyId\":" + userCompanyId +
                '}' + "\n";
    }
}
