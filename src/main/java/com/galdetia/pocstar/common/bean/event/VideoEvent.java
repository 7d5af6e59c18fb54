/*
 * Carries one video-session event: an integer code from the Code constants plus an optional
 * payload, either a JSON string or a resolution value, depending on which constructor built it.
 */
package com.galdetia.pocstar.common.bean.event;

public class VideoEvent {
    /**
     * Codes run from 0 to 24 with no gaps or repeats, so a receiver can switch on code alone.
     */
    public interface Code {

        int videoServiceChanged = 0;

        int dispatcherStartWhisperPassBack = 1;
        int dispatcherStopWhisperPassBack = 2;
        int dispatcherChangeWhisperPassBackResolution = 3;
        int dispatcherStartPassBack = 4;
        int dispatcherStopPassBack = 5;
        int dispatcherChangePassBackResolution = 6;

        int myselfStartPassBack = 7;
        int myselfStopPassBack = 8;

        int receivedInvitation = 9;
        int memberCancelInvitation = 10;
        int myselfAcceptInvitation = 11;
        int myselfRefuseInvitation = 12;
        int myselfMissInvitation = 13;
        int myselfBusyInvitation = 14;
        int sendInvitation = 15;
        int myselfCancelInvitation = 16;
        int memberAcceptInvitation = 17;
        int memberRefuseInvitation = 18;
        int memberMissInvitation = 19;
        int memberBusyInvitation = 20;
        int meHungUp = 21;
        int memberHungUp = 22;
        int memberOffline = 23;
        int exitVideoActivity = 24;

    }

    public int code;
    public String json;
    public int resolution;

    /**
     * Used for events without a payload; json stays null and resolution stays 0.
     */
    public VideoEvent(int code){
        this.code = code;
    }

    /**
     * The payload comes first, so this overload and the int one are told apart by the type of the
     * first argument.
     */
    public VideoEvent(String json, int code) {
        this.code = code;
        this.json = json;
    }

    /**
     * The json field stays null here, so a receiver must know from the code which field carries
     * the payload.
     */
    public VideoEvent(int resolution, int code) {
        this.code = code;
        this.resolution = resolution;
    }
}
