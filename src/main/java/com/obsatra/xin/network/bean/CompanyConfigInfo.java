/*
 * Holds a set of integer switches and an account string that Gson fills from the JSON keys named
 * in each @SerializedName, on top of whatever the LzyResponse<String> base carries. The getters
 * and setters only read and write the fields and check no value. toString builds JSON-like text by
 * hand for logging.
 */
package com.obsatra.xin.network.bean;

import com.obsatra.xin.network.adapter.LzyResponse;
import com.google.gson.annotations.SerializedName;

public class CompanyConfigInfo extends LzyResponse<String> {
    /**
     * Each switch arrives as an int, not a boolean, so any value the server sends is kept as it
     * is.
     */
    @SerializedName("isDenoise")
    private int isDeNoise;
    @SerializedName("speechRecognition")
    private int speechRecognition;
    @SerializedName("celllocationSwitch")
    private int cellLocationSwitch;
    @SerializedName("FullDuplexAudioTime")
    private int fullDuplexTime;
    @SerializedName("isBinding")
    private int isBinding;
    @SerializedName("isFullDuplex")
    private int isFullDuplex;
    @SerializedName("account")
    private String account;
    @SerializedName("selfBuiltGroup")
    private int buildGroup = 0;
    @SerializedName("sosSwitch")
    private int sosSwitch = 0;

    public int getIsDeNoise() {
        return isDeNoise;
    }

    public void setIsDeNoise(int isDeNoise) {
        this.isDeNoise = isDeNoise;
    }

    public int getSpeechRecognition() {
        return speechRecognition;
    }

    public void setSpeechRecognition(int speechRecognition) {
        this.speechRecognition = speechRecognition;
    }

    public int getCellLocationSwitch() {
        return cellLocationSwitch;
    }

    public void setCellLocationSwitch(int cellLocationSwitch) {
        this.cellLocationSwitch = cellLocationSwitch;
    }

    public int getFullDuplexTime() {
        return fullDuplexTime;
    }

    public void setFullDuplexTime(int fullDuplexTime) {
        this.fullDuplexTime = fullDuplexTime;
    }

    public int getIsBinding() {
        return isBinding;
    }

    public void setIsBinding(int isBinding) {
        this.isBinding = isBinding;
    }

    public int getIsFullDuplex() {
        return isFullDuplex;
    }

    public void setIsFullDuplex(int isFullDuplex) {
        this.isFullDuplex = isFullDuplex;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getBuildGroup() {
        return buildGroup;
    }

    public void setBuildGroup(int buildGroup) {
        this.buildGroup = buildGroup;
    }

    public int getSosSwitch() {
        return sosSwitch;
    }

    public void setSosSwitch(int sosSwitch) {
        this.sosSwitch = sosSwitch;
    }

    @Override
    public String toString() {
        // The account value is placed between quotes without escaping, and the text ends with a
        // newline, so several objects logged in a row each start on their own line.
        return "{" +
                "\"isDeNoise\":" + isDeNoise +
                ",\"speechRecognition\":" + speechRecognition +
                ",\"cellLocationSwitch\":" + cellLocationSwitch +
                ",\"fullDuplexTime\":" + fullDuplexTime +
                ",\"isBinding\":" + isBinding +
                ",\"isFullDuplex\":" + isFullDuplex +
                ",\"account\":\"" + account + "\"" +
                ",\"buildGroup\":" + buildGroup +
                '}' + '\n';
    }
}
