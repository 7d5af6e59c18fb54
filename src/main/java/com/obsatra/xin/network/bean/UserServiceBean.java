/*
 * Holds per-user service settings that Gson parses from a list response. Each key accepts a
 * lower-case name, and several also accept a mixed-case alternate. Integer settings default to -1
 * and Boolean ones to null, so a key the server did not send stays distinguishable from a real
 * value; the isBeyond and celllocationSwitch getters fold null into false. The nested
 * LocationServices holds feature flags under "services". equals and hashCode cover every field
 * including the nested object, so any changed setting makes two beans unequal.
 */
package com.obsatra.xin.network.bean;

import com.obsatra.xin.network.adapter.LzyResponse;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

public class UserServiceBean {
    /**
     * Gson matches either spelling of the key; when neither appears the -1 default stays and marks
     * the value as not sent.
     */
    @SerializedName(value = "user_audiostatus", alternate = "User_AudioStatus")
    private Integer audioStatus = -1;
    @SerializedName(value = "user_gpsswitch", alternate = "User_GPSswitch")
    private Integer gpsStatus = -1;
    @SerializedName("video_drag")
    private Integer videoDrag = -1;
    @SerializedName("video_echo")
    private Integer videoEcho = -1;
    /**
     * null means the server did not send the key; getIsBeyond reports that case as false.
     */
    @SerializedName("isBeyond")
    private Boolean isBeyond = null;
    @SerializedName(value = "user_gpsfrequency", alternate = "User_GPSfrequency")
    private Integer gpsFrequency = -1;
    @SerializedName("full_duplex")
    private Integer fullDuplex = -1;
    @SerializedName("speech_recognition")
    private Integer speechRecognition = -1;
    @SerializedName("celllocation_switch")
    private Boolean celllocationSwitch = null;
    @SerializedName("video_call")
    private Integer videoCall = -1;
    /**
     * Stays null when "services" is absent, and getServices returns that null as is, so callers
     * must check before reading the flags.
     */
    @SerializedName("services")
    private LocationServices services = null;
    /**
     * A boxed Long with default -1; equals compares it with Objects.equals, so value equality
     * applies rather than object identity.
     */
    @SerializedName(value = "user_id", alternate = "User_ID")
    private Long userId = -1L;

    /**
     * The anonymous TypeToken keeps the List element type, so Gson can parse a response envelope
     * that holds a list of these beans.
     */
    public static Type getListType() {
        return new TypeToken<LzyResponse<List<UserServiceBean>>>() {}.getType();
    }

    public UserServiceBean() {
    }

    public Integer getAudioStatus() {
        return audioStatus;
    }

    public void setAudioStatus(Integer audioStatus) {
        this.audioStatus = audioStatus;
    }

    public Integer getGpsStatus() {
        return gpsStatus;
    }

    public void setGpsStatus(Integer gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public Integer getVideoDrag() {
        return videoDrag;
    }

    public void setVideoDrag(Integer videoDrag) {
        this.videoDrag = videoDrag;
    }

    public Integer getVideoEcho() {
        return videoEcho;
    }

    public void setVideoEcho(Integer videoEcho) {
        this.videoEcho = videoEcho;
    }

    /**
     * Never returns null despite the Boolean type: null and false both give false, and only a
     * stored true gives true.
     */
    public Boolean getIsBeyond() {
        return isBeyond != null && isBeyond;
    }

    public void setIsBeyond(Boolean isBeyond) {
        this.isBeyond = isBeyond;
    }

    public Integer getGpsFrequency() {
        return gpsFrequency;
    }

    public void setGpsFrequency(Integer gpsFrequency) {
        this.gpsFrequency = gpsFrequency;
    }

    public Integer getFullDuplex() {
        return fullDuplex;
    }

    public void setFullDuplex(Integer fullDuplex) {
        this.fullDuplex = fullDuplex;
    }

    public Integer getSpeechRecognition() {
        return speechRecognition;
    }

    public void setSpeechRecognition(Integer speechRecognition) {
        this.speechRecognition = speechRecognition;
    }

    /**
     * Folds null into false the same way as getIsBeyond, so the result can be unboxed safely.
     */
    public Boolean getCelllocationSwitch() {
        return celllocationSwitch != null && celllocationSwitch;
    }

    public void setCelllocationSwitch(Boolean celllocationSwitch) {
        this.celllocationSwitch = celllocationSwitch;
    }

    public Integer getVideoCall() {
        return videoCall;
    }

    public void setVideoCall(Integer videoCall) {
        this.videoCall = videoCall;
    }

    public LocationServices getServices() {
        return services;
    }

    public void setServices(LocationServices services) {
        this.services = services;
    }


    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        // The negated OR of inequalities is true only when all twelve fields are equal. Raw fields
        // are compared, so a null isBeyond differs from false even though both getters return
        // false.
        UserServiceBean that = (UserServiceBean) o;
        return !(!Objects.equals(audioStatus, that.audioStatus) ||
                !Objects.equals(gpsStatus, that.gpsStatus) ||
                !Objects.equals(videoDrag, that.videoDrag) ||
                !Objects.equals(videoEcho, that.videoEcho) ||
                !Objects.equals(isBeyond, that.isBeyond) ||
                !Objects.equals(gpsFrequency, that.gpsFrequency) ||
                !Objects.equals(fullDuplex, that.fullDuplex) ||
                !Objects.equals(speechRecognition, that.speechRecognition) ||
                !Objects.equals(celllocationSwitch, that.celllocationSwitch) ||
                !Objects.equals(videoCall, that.videoCall) ||
                !Objects.equals(services, that.services) ||
                !Objects.equals(userId, that.userId));
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields equals compares, nested services included, keeping the two
        // consistent.
        return Objects.hash(audioStatus, gpsStatus, videoDrag, videoEcho, isBeyond, gpsFrequency, fullDuplex, speechRecognition, celllocationSwitch, videoCall, services, userId);
    }

    @Override
    public String toString() {
        // services is shown through its own toString, which adds newlines, so the nested object
        // appears on separate lines.
        return "\n" + "{"
                + "\"audioStatus\":" + audioStatus
                + "," + "\"gpsStatus\":" + gpsStatus
                + "," + "\"videoDrag\":" + videoDrag
                + "," + "\"videoEcho\":" + videoEcho
                + "," + "\"isBeyond\":" + isBeyond
                + "," + "\"gpsFrequency\":" + gpsFrequency
                + "," + "\"fullDuplex\":" + fullDuplex
                + "," + "\"speechRecognition\":" + speechRecognition
                + "," + "\"celllocationSwitch\":" + celllocationSwitch
                + "," + "\"videoCall\":" + videoCall
                + "," + "\"services\":" + services
                + "," + "\"userId\":" + userId
                + "}"
                + "\n";
    }

    /**
     * Feature flags found under the "services" key. Each is null when not sent, and unlike the
     * outer class these getters return the raw value, so unboxing a null one in a condition throws
     * NullPointerException.
     */
    public static class LocationServices {
        /**
         * The JSON key "soundRecording" maps to this field, whose name differs from the key.
         */
        @SerializedName("soundRecording")
        private Boolean soundRecord = null;
        @SerializedName("gps")
        private Boolean gps = null;
        @SerializedName("sos")
        private Boolean sos = null;
        @SerializedName("enclosure")
        private Boolean enclosure = null;
        @SerializedName("video")
        private Boolean video = null;

        public Boolean getSoundRecord() {
            return soundRecord;
        }

        public void setSoundRecord(Boolean soundRecord) {
            this.soundRecord = soundRecord;
        }

        public Boolean getGps() {
            return gps;
        }

        public void setGps(Boolean gps) {
            this.gps = gps;
        }

        public Boolean getSos() {
            return sos;
        }

        public void setSos(Boolean sos) {
            this.sos = sos;
        }

        public Boolean getEnclosure() {
            return enclosure;
        }

        public void setEnclosure(Boolean enclosure) {
            this.enclosure = enclosure;
        }

        public Boolean getVideo() {
            return video;
        }

        public void setVideo(Boolean video) {
            this.video = video;
        }

        /**
         * Equal only when all five flags match by Objects.equals, where null matches only null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            LocationServices that = (LocationServices) o;
            return !(!Objects.equals(soundRecord, that.soundRecord) ||
                    !Objects.equals(gps, that.gps) ||
                    !Objects.equals(sos, that.sos) ||
                    !Objects.equals(enclosure, that.enclosure) ||
                    !Objects.equals(video, that.video));
        }

        @Override
        public int hashCode() {
            // Hashes the same five flags equals compares.
            return Objects.hash(soundRecord, gps, sos, enclosure, video);
        }

        @Override
        public String toString() {
            return "\n" + "{"
                    + "\"soundRecord\":" + soundRecord
                    + "," + "\"gps\":" + gps
                    + "," + "\"sos\":" + sos
                    + "," + "\"enclosure\":" + enclosure
                    + "," + "\"video\":" + video
                    + "}"
                    + "\n";
        }
    }
}
