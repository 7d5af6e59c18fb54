package com.ixlanex.slclient;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

// Service interface of SLPocService, hand-written in the shape of an AIDL one.
// The service runs in-process, so there is no Proxy: asInterface returns the local Stub.
public interface SLPoc extends IInterface {

    public static abstract class Stub extends Binder implements SLPoc {
        public static final String DESCRIPTOR = "com.ixlanex.slclient.SLPoc";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        // the local interface of the binder, null when it has none
        public static SLPoc asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof SLPoc) {
                return (SLPoc) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    String getClientVersion() throws RemoteException;
    String getServerVersion() throws RemoteException;
    String getEventPubEndpoint() throws RemoteException;
    int startup() throws RemoteException;
    int shutdown() throws RemoteException;
    Types.CommandHolder doCommand(Types.CommandHolder holderCmd) throws RemoteException;
    void postEvent(Types.EventHolder holderEvent) throws RemoteException;
    void keyup(int key) throws RemoteException;
    void keydown(int key) throws RemoteException;
    boolean setConfigBoolean(String section, String key, boolean value, boolean global, boolean background) throws RemoteException;
    boolean setConfigNumber(String section, String key, long value, boolean global, boolean background) throws RemoteException;
    boolean setConfigString(String section, String key, String value, boolean global, boolean background) throws RemoteException;
    boolean setConfigStringList(String section, String key, List<String> values, boolean global, boolean background) throws RemoteException;
    long getConfigNumber(String section, String key, long defaultvalue, boolean background) throws RemoteException;
    boolean getConfigBool(String section, String key, boolean defaultvalue, boolean background) throws RemoteException;
    String getConfigString(String section, String key, boolean background) throws RemoteException;
    List<String> getConfigStringList(String section, String key, boolean background) throws RemoteException;
    boolean login(boolean background) throws RemoteException;
    boolean logout(boolean background) throws RemoteException;
    boolean setAccount(String account, String password, int role, boolean background) throws RemoteException;
    String getAccount(boolean background) throws RemoteException;
    String getPasswordMd5(boolean background) throws RemoteException;
    int getRole(boolean background) throws RemoteException;
    String getLoginMode(boolean background) throws RemoteException;
    boolean setLoginMode(String mode, boolean background) throws RemoteException;
    boolean setAutoLogin(boolean background) throws RemoteException;
    boolean isAutoLogin(boolean background) throws RemoteException;
    boolean clearAutoLogin(boolean background) throws RemoteException;
    boolean joinGroup(long groupId, boolean background) throws RemoteException;
    boolean leaveGroup(boolean background) throws RemoteException;
    boolean inviteContactById(long[] userIds, boolean background) throws RemoteException;
    boolean inviteContactByAccount(List<String> accounts, boolean background) throws RemoteException;
    boolean removeContactById(long[] userIds, boolean background) throws RemoteException;
    boolean removeContactByAccount(List<String> accounts, boolean background) throws RemoteException;
    boolean acceptContactInvite(long[] contactIds, boolean background) throws RemoteException;
    boolean refuseContactInvite(long[] contactIds, boolean background) throws RemoteException;
    boolean acceptCallInvite(long callId, boolean background) throws RemoteException;
    boolean refuseCallInvite(long callId, long reason, boolean background) throws RemoteException;
    boolean startSpeak(boolean background) throws RemoteException;
    boolean stopSpeak(boolean background) throws RemoteException;
    boolean whisperCall(long targetId, String msg, boolean realtime, boolean background) throws RemoteException;
    boolean cancelWhisperCall(long callId, boolean background) throws RemoteException;
    boolean sendCallInvite(long targetId, String msg, boolean realtime, boolean background) throws RemoteException;
    boolean singleCall(long targetId, boolean background) throws RemoteException;
    boolean call(long[] targetIds, boolean background) throws RemoteException;
    boolean criticalCall(long[] targetIds, boolean background) throws RemoteException;
    boolean hangUp(long gid, boolean background) throws RemoteException;
    boolean watchGroup(long[] groupIds, boolean background) throws RemoteException;
    boolean stopWatchGroup(long[] groupIds, boolean background) throws RemoteException;
    boolean changeName(String name, boolean background) throws RemoteException;
    boolean changePassword(String oldPwd, String newPwd, boolean background) throws RemoteException;
    Types.Group getGroup(long gid, boolean background) throws RemoteException;
    Types.User getUser(long uid, boolean background) throws RemoteException;
    List<Types.User> getAllUser(boolean background) throws RemoteException;
    Types.Group getCurrentGroup(boolean background) throws RemoteException;
    Types.User getMyself(boolean background) throws RemoteException;
    boolean isLogined(boolean background) throws RemoteException;
    boolean isAudioEnabled(boolean background) throws RemoteException;
    boolean isStartup(boolean background) throws RemoteException;
    boolean isIdle(boolean background) throws RemoteException;
    List<Types.Group> getGroupList(boolean background) throws RemoteException;
    List<Types.Group> getWatchGroupList(boolean background) throws RemoteException;
    List<Types.Member> getMemberList(long groupId, int begin, int count, boolean background) throws RemoteException;
    List<Types.User> getContactList(boolean background) throws RemoteException;
    List<Types.MediaFile> getBroadcastList(boolean background) throws RemoteException;
    List<Types.MediaFile> getSpeechList(long gid, boolean background) throws RemoteException;
    List<Types.Invite> getCallInviteList(boolean singleton, boolean background) throws RemoteException;
    List<Types.Invite> getContactInviteList(boolean singleton, boolean background) throws RemoteException;
    int getVolume(boolean background) throws RemoteException;
    boolean setVolume(int volume, boolean background) throws RemoteException;
    boolean volumeUp(boolean background) throws RemoteException;
    boolean volumeDown(boolean background) throws RemoteException;
    boolean SOS(int sostype, boolean background) throws RemoteException;
    boolean processSOS(long sosid, boolean background) throws RemoteException;
    boolean closeSOS(long uuid, boolean background) throws RemoteException;
    Types.Alarm getSOS(long uuid, boolean background) throws RemoteException;
    List<Types.Alarm> getSOSList(boolean background) throws RemoteException;
    boolean playTTS(int priority, String content, boolean background) throws RemoteException;
    boolean stopTTS(int priority, boolean background) throws RemoteException;
    boolean playWav(int priority, String filename, int milliseconds, boolean background) throws RemoteException;
    boolean playFoolishFile(int priority, String uri, String codec, boolean background) throws RemoteException;
    boolean playLastRecord(int priority, boolean background) throws RemoteException;
    boolean stopPlayFile(boolean background) throws RemoteException;
    boolean playBroadcast(int priority, long id, boolean background) throws RemoteException;
    boolean playSpeech(int priority, long id, boolean background) throws RemoteException;
    boolean playTone(int priority, String method, int freq, int amplitude, int duration, boolean background) throws RemoteException;
    boolean vibrate(int duration, boolean background) throws RemoteException;
    boolean startRecord(int priority, int seconds, String paytype, boolean background) throws RemoteException;
    boolean sendCustomMessage(String msgName, byte[] msgData, boolean background) throws RemoteException;
    boolean registerCustomMessage(String msgName, boolean background) throws RemoteException;
    Types.MediaFile stopRecord(boolean background) throws RemoteException;
    Types.MediaFile lastRecord(boolean background) throws RemoteException;
    boolean convertRecordFoolish(String file, boolean background) throws RemoteException;
    boolean broadcastLastRecordToGroup(long groupId, boolean background) throws RemoteException;
    boolean broadcastLastRecordToUser(long[] userIds, boolean background) throws RemoteException;
    boolean broadcastSpeechToGroup(long groupId, Types.MediaFile file, boolean background) throws RemoteException;
    boolean broadcastSpeechToUser(long[] userIds, Types.MediaFile file, boolean background) throws RemoteException;
    boolean broadcastTextToGroup(long groupId, String text, boolean background) throws RemoteException;
    boolean broadcastTextToUser(long[] userIds, String text, boolean background) throws RemoteException;
    List<Types.GroupStatus> getGroupStatus(long groupId, boolean background) throws RemoteException;
    List<Types.RemoteService> getRemoteService(String type, boolean background) throws RemoteException;
    List<Types.RemoteService> getRemoteServiceList(boolean background) throws RemoteException;
    long getAccountExpiredTime(boolean background) throws RemoteException;
    boolean playLastSpeech(boolean background) throws RemoteException;
    boolean playLastBroadcast(boolean background) throws RemoteException;
    boolean acceptLastCallInvite(boolean background) throws RemoteException;
    boolean refuseLastCallInvite(boolean background) throws RemoteException;
    boolean acceptUserLastCallInvite(long targetId, boolean background) throws RemoteException;
    boolean refuseUserLastCallInvite(long uid, boolean background) throws RemoteException;
    boolean cancelLastCallInviteToUser(long uid, boolean background) throws RemoteException;
    String getVariable(String name, boolean background) throws RemoteException;
    long getVariableNumber(String name, boolean background) throws RemoteException;
    boolean setVariable(String name, String value, boolean persist, boolean background) throws RemoteException;
    String getUiStatus(boolean background) throws RemoteException;
    void synchGroupList(boolean background) throws RemoteException;
    void synchWatchGroupList(boolean background) throws RemoteException;
    void synchContacts(boolean background) throws RemoteException;
    boolean synchMember(long groupId, boolean background) throws RemoteException;
    boolean synchDepartmentUser(boolean background) throws RemoteException;
    void reportListItem(String name, String item) throws RemoteException;
    void reportListItems(String name, String[] items) throws RemoteException;
    void reportObjectItem(String name, String section, String key, String jsonstr) throws RemoteException;
    void active() throws RemoteException;
    void passiveActive() throws RemoteException;
    String busyStatus() throws RemoteException;
}
