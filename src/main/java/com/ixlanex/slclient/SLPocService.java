/*
 * Exposes a command engine to other components through a bound binder, and can also run as a
 * foreground service with an ongoing notification. Most binder methods on mPocStub follow one
 * path: build an SlCommand with a numeric code, copy the arguments into its fields, pass it
 * synchronously to Engine.getInstance().doCommand, and turn the reply into a return value by
 * checking the reply's id. Action calls report true only for reply id 4. Queries read valueint,
 * valueint8, content or items, and decode JSON replies with the one shared Gson instance. onCreate
 * must succeed first, because it creates the engine from slclient.json. onDestroy destroys the
 * engine, and onStartCommand decides when to enter the foreground, and restarts the engine when
 * the system redelivers no intent.
 */
package com.ixlanex.slclient;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SLPocService extends Service {

    /**
     * One Gson instance is shared by every stub method that decodes JSON replies into Types
     * classes, so no parser is built per call.
     */
    private final Gson m_gson = new Gson();
    public static final String TAG = "SLPocService";

    /**
     * These are the intent actions callers can set. onStartCommand reacts only to
     * ACTION_START_FOREGROUND, and onBind just logs whichever action it receives.
     */
    public static final String ACTION_BIND = "com.ixlanex.slclient.SLPocService.bind";
    public static final String ACTION_START = "com.ixlanex.slclient.SLPocService.start";
    public static final String ACTION_START_FOREGROUND = "com.ixlanex.slclient.SLPocService.start_foreground";
    public static final String ACTION_STOP = "com.ixlanex.slclient.SLPocService.stop";
    /**
     * These hold the notification title and text from the last ACTION_START_FOREGROUND intent.
     * Either can be null, and bringToForeground then falls back to string resources. They are
     * passed again when onStartCommand receives a null intent.
     */
    private String m_title,m_content;
    /**
     * This is the binder implementation that onBind returns to every client. Each method blocks
     * the calling thread until Engine.doCommand or Engine.postEvent returns. Most methods forward
     * the caller's background flag as 1 or 0, while the version, report, active and busyStatus
     * calls hard-code 1.
     */
    private final SLPoc.Stub mPocStub = new SLPoc.Stub() {
        // Sends command 3 with background forced to 1, whatever the caller wants. Only a reply
        // with id 1 yields a version; any other id returns null.
        @Override
        public String getClientVersion(){
            SlCommand cmd = new SlCommand(3);
            cmd.setBackground(1);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result.id() == 1)
                return result.version();
            return null;
        }
        // Same shape as getClientVersion but with command code 2. It also needs reply id 1 before
        // reading version().
        @Override
        public String getServerVersion(){
            SlCommand cmd = new SlCommand(2);
            cmd.setBackground(1);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result.id() == 1)
                return result.version();
            return null;
        }
        // Reads the endpoint directly from the engine instance without building a command. It logs
        // the value and returns it as received, null included.
        @Override
        public String getEventPubEndpoint(){
            String ep = Engine.getInstance().getEventPubEndpoint();
            Log.d(TAG,"getEventPubEndpoint = " + ep);
            return ep;
        }
        // Static engine lifecycle call with no command object. Its int status goes back to the
        // client unchanged, and shutdown below mirrors it.
        @Override
        public int startup(){
            return Engine.startup();
        }
        @Override
        public int shutdown(){
            return Engine.shutdown();
        }

        // Generic pass-through for clients that build their own SlCommand and wrap it in a holder.
        // If the holder carries no command, the engine is not called and the client gets a holder
        // wrapping null, so it must check the wrapped result.
        @Override
        public Types.CommandHolder doCommand(Types.CommandHolder holderCmd){
            SlCommand cmd = holderCmd.getCommand();
            SlCommand result = null;
            if(cmd != null)
                result = Engine.getInstance().doCommand(cmd);
            return new Types.CommandHolder(result);
        }

        // Forwards a client-built event to the engine. A holder without an event is ignored, and
        // there is no return value, so the client gets no confirmation either way.
        @Override
        public void postEvent(Types.EventHolder holderEvent){
            if(holderEvent.getEvent() != null){
                SlEvent event = holderEvent.getEvent();
                if(event != null)
                    Engine.getInstance().postEvent(event);
            }
        }
        // Wraps the key code in an event of type 8 and posts it. keydown below does the same with
        // type 9, so a press and release from a client become two separate posted events.
        @Override
        public void keyup(int key){
            SlEvent event = new SlEvent(8);
            event.setCode(key);
            Engine.getInstance().postEvent(event);
        }
        @Override
        public void keydown(int key){
            SlEvent event = new SlEvent(9);
            event.setCode(key);
            Engine.getInstance().postEvent(event);
        }
        // Encodes the boolean as 1 or 0 in valueint under command 13, together with the global and
        // background flags. The method returns true only when the engine answers with reply id 4.
        @Override
        public boolean setConfigBoolean(String section,String key,boolean value,boolean global,boolean background){
            SlCommand cmd = new SlCommand(13);
            cmd.setSection(section);
            cmd.setKey(key);
            cmd.setValueint(value ? 1 : 0);
            cmd.setBackground(background ? 1 : 0);
            cmd.setGlobal(global ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // The value is sent twice. valueint gets the (int) cast, which keeps only the low 32 bits,
        // and valueint8 gets the full long. For example, 4294967297L becomes 1 in valueint while
        // valueint8 keeps 4294967297, so values beyond the int range differ between the two
        // fields.
        @Override
        public boolean setConfigNumber(String section,String key,long value,boolean global,boolean background){
            SlCommand cmd = new SlCommand(15);
            cmd.setSection(section);
            cmd.setKey(key);
            cmd.setValueint((int)value);
            cmd.setValueint8(value);
            cmd.setGlobal(global ? 1 : 0);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Command 16 carries the string in content, with global and background encoded as 1 or 0
        // like the other config setters.
        @Override
        public boolean setConfigString(String section,String key,String value,boolean global,boolean background){
            SlCommand cmd = new SlCommand(16);
            cmd.setSection(section);
            cmd.setKey(key);
            cmd.setContent(value);
            cmd.setGlobal(global ? 1 : 0);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Appends each list element to the command's items in list order before sending command
        // 17. The list itself must not be null, because the for-each loop dereferences it
        // directly.
        @Override
        public boolean setConfigStringList(String section,String key,List<String> values,boolean global,boolean background){
            SlCommand cmd = new SlCommand(17);
            cmd.setSection(section);
            cmd.setKey(key);
            cmd.setBackground(background ? 1 : 0);
            for(String value : values)
                cmd.appendItems(value);
            cmd.setGlobal(global ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // All four config getters send the same command 18 and differ only in which reply field
        // they read. Only a reply with id 19 is read. A null reply or any other id returns
        // defaultvalue, so a call with default 30 that gets a different id returns 30.
        @Override
        public long getConfigNumber(String section,String key,long defaultvalue,boolean background){
            SlCommand cmd = new SlCommand(18);
            cmd.setSection(section);
            cmd.setKey(key);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 19)
                return result.valueint8();
            return defaultvalue;
        }
        // Reads valueint from the command-18 reply and treats any nonzero value as true, so 1 and
        // 5 both give true and 0 gives false.
        @Override
        public boolean getConfigBool(String section,String key,boolean defaultvalue,boolean background){
            SlCommand cmd = new SlCommand(18);
            cmd.setSection(section);
            cmd.setKey(key);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 19)
                return result.valueint() != 0;
            return defaultvalue;
        }
        // Returns content from a reply with id 19. With no default parameter, any other outcome
        // yields null.
        @Override
        public String getConfigString(String section,String key,boolean background){
            SlCommand cmd = new SlCommand(18);
            cmd.setSection(section);
            cmd.setKey(key);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 19)
                return result.content();
            return null;
        }
        // Returns whatever items() holds in a reply with id 19, and null for any other reply.
        @Override
        public List<String> getConfigStringList(String section,String key,boolean background){
            SlCommand cmd = new SlCommand(18);
            cmd.setSection(section);
            cmd.setKey(key);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 19)
                return result.items();
            return null;
        }
        // Command 21 carries only the background flag, and success means reply id 4. logout below
        // sends command 22 the same way.
        @Override
        public boolean login(boolean background){
            SlCommand cmd = new SlCommand(21);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        @Override
        public boolean logout(boolean background){
            SlCommand cmd = new SlCommand(22);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Packs account, password and role into one command 24. Nothing is checked here before
        // sending.
        @Override
        public boolean setAccount(String account,String password,int role,boolean background){
            SlCommand cmd = new SlCommand(24);
            cmd.setAccount(account);
            cmd.setPassword(password);
            cmd.setRole(role);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Command 25 answers with reply id 23 carrying both account and role. getRole sends the
        // same command and reads role instead, so fetching both takes two engine round trips.
        @Override
        public String getAccount(boolean background){
            SlCommand cmd = new SlCommand(25);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 23)
                return result.account();
            return null;
        }
        // Sends command 29 and takes the string from content of a reply with id 9. Any other reply
        // gives null.
        @Override
        public String getPasswordMd5(boolean background){
            SlCommand cmd = new SlCommand(29);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 9)
                return result.content();
            return null;
        }
        // Narrows role() to int. The value 0 is returned both when the reply is missing or has
        // another id and when the stored role is 0, so callers cannot tell these cases apart from
        // the result alone.
        @Override
        public int getRole(boolean background){
            SlCommand cmd = new SlCommand(25);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 23)
                return (int)result.role();
            return 0;
        }
        // The mode string comes back in content of a reply with id 26, and null otherwise.
        @Override
        public String getLoginMode(boolean background){
            SlCommand cmd = new SlCommand(27);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 26)
                return result.content();
            return null;
        }
        // The mode string goes into content of command 28. Success means reply id 4.
        @Override
        public boolean setLoginMode(String mode,boolean background){
            SlCommand cmd = new SlCommand(28);
            cmd.setContent(mode);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Command 30 takes no value beyond the background flag. clearAutoLogin below uses command
        // 31, and isAutoLogin queries with 32.
        @Override
        public boolean setAutoLogin(boolean background){
            SlCommand cmd = new SlCommand(30);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Unlike the other boolean status checks, which need a nonzero valueint, this one needs
        // valueint greater than 0. A negative value therefore reads as false.
        @Override
        public boolean isAutoLogin(boolean background){
            SlCommand cmd = new SlCommand(32);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result != null && result.id() == 6 && result.valueint() > 0);
        }
        @Override
        public boolean clearAutoLogin(boolean background){
            SlCommand cmd = new SlCommand(31);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // The group id travels in gid. leaveGroup below sends command 35 with no id at all.
        @Override
        public boolean joinGroup(long groupId,boolean background){
            SlCommand cmd = new SlCommand(34);
            cmd.setGid(groupId);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        @Override
        public boolean leaveGroup(boolean background){
            SlCommand cmd = new SlCommand(35);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // A null array returns false without calling the engine. An empty array still sends
        // command 36 with an empty id list. Each id is appended separately with the format string
        // "%d".
        @Override
        public boolean inviteContactById(long[] userIds,boolean background){
            if(userIds == null) return false;
            SlCommand cmd = new SlCommand(36);
            cmd.setBackground(background ? 1 : 0);
            for(long tmp : userIds)
                cmd.appendId_List("%d",tmp);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result.id() == 4);
        }
        // The accounts list becomes the command's id list in one setId_List call instead of being
        // appended item by item. A null list returns false early.
        @Override
        public boolean inviteContactByAccount(List<String> accounts,boolean background){
            if(accounts == null) return false;
            SlCommand cmd = new SlCommand(37);
            cmd.setBackground(background ? 1 : 0);
            cmd.setId_List(accounts);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result.id() == 4);
        }
        // Same pattern as inviteContactById with command 38: null returns false, and each id is
        // appended with "%d".
        @Override
        public boolean removeContactById(long[] userIds,boolean background){
            if(userIds == null) return false;
            SlCommand cmd = new SlCommand(38);
            cmd.setBackground(background ? 1 : 0);
            for(long tmp : userIds)
                cmd.appendId_List("%d",tmp);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result.id() == 4);
        }
        // Account-based counterpart of removeContactById, using command 39 and the whole list in
        // setId_List.
        @Override
        public boolean removeContactByAccount(List<String> accounts,boolean background){
            if(accounts == null)
                return false;
            SlCommand cmd = new SlCommand(39);
            cmd.setBackground(background ? 1 : 0);
            cmd.setId_List(accounts);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result.id() == 4);
        }
        // Each contact id is appended with "%d" into command 40. A null array is rejected with
        // false first.
        @Override
        public boolean acceptContactInvite(long[] contactIds,boolean background){
            if(contactIds == null)
                return false;
            SlCommand cmd = new SlCommand(40);
            cmd.setBackground(background ? 1 : 0);
            for(long tmp : contactIds)
                cmd.appendId_List("%d",tmp);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result.id() == 4);
        }
        // Mirror of acceptContactInvite with command 41, using the same null guard and id-list
        // building.
        @Override
        public boolean refuseContactInvite(long[] contactIds,boolean background){
            if(contactIds == null)
                return false;
            SlCommand cmd = new SlCommand(41);
            cmd.setBackground(background ? 1 : 0);
            for(long tmp : contactIds)
                cmd.appendId_List("%d",tmp);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result.id() == 4);
        }
        // The call id travels in the uuid field of command 44, not in uid or gid.
        @Override
        public boolean acceptCallInvite(long callId,boolean background){
            SlCommand cmd = new SlCommand(44);
            cmd.setBackground(background ? 1 : 0);
            cmd.setUuid(callId);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Sends the call id in uuid and forwards the reason code unchanged in the refuse-reason
        // field of command 45.
        @Override
        public boolean refuseCallInvite(long callId,long reason,boolean background){
            SlCommand cmd = new SlCommand(45);
            cmd.setBackground(background ? 1 : 0);
            cmd.setUuid(callId);
            cmd.setRefuse_Reason(reason);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Command 51 carries nothing but the background flag. stopSpeak below sends 52 the same
        // way.
        @Override
        public boolean startSpeak(boolean background){
            SlCommand cmd = new SlCommand(51);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        @Override
        public boolean stopSpeak(boolean background){
            SlCommand cmd = new SlCommand(52);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // The target goes in uid, and realtime is sent as 1 or 0. Content is set only when msg is
        // non-null, so a null message leaves that field as the new command had it.
        @Override
        public boolean whisperCall(long targetId,String msg,boolean realtime,boolean background){
            SlCommand cmd = new SlCommand(54);
            cmd.setBackground(background ? 1 : 0);
            cmd.setUid(targetId);
            cmd.setRealtime(realtime ? 1 : 0);
            if(msg != null)
                cmd.setContent(msg);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result.id() == 4);
        }
        // Cancels by call id in uuid under command 57, rather than by the target uid that
        // whisperCall used.
        @Override
        public boolean cancelWhisperCall(long callId,boolean background){
            SlCommand cmd = new SlCommand(57);
            cmd.setBackground(background ? 1 : 0);
            cmd.setUuid(callId);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Same field layout as whisperCall, sent under command 56: target uid, realtime flag and
        // optional message.
        @Override
        public boolean sendCallInvite(long targetId,String msg,boolean realtime,boolean background){
            SlCommand cmd = new SlCommand(56);
            cmd.setBackground(background ? 1 : 0);
            cmd.setUid(targetId);
            cmd.setRealtime(realtime ? 1 : 0);
            if(msg != null)
                cmd.setContent(msg);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Only the target uid and background flag go into command 55.
        @Override
        public boolean singleCall(long targetId,boolean background){
            SlCommand cmd = new SlCommand(55);
            cmd.setBackground(background ? 1 : 0);
            cmd.setUid(targetId);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Appends every target id with "%d" into command 58. There is no null check before the
        // loop, so targetIds must not be null. An empty array sends the command with no ids.
        @Override
        public boolean call(long[] targetIds,boolean background){
            SlCommand cmd = new SlCommand(58);
            cmd.setBackground(background ? 1 : 0);
            for(long id : targetIds){
                cmd.appendId_List("%d",id);
            }
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Like call, but command 60 is used and a null array returns false before the engine is
        // called.
        @Override
        public boolean criticalCall(long[] targetIds,boolean background){
            if(targetIds == null)
                return false;
            SlCommand cmd = new SlCommand(60);
            cmd.setBackground(background ? 1 : 0);
            for(long id : targetIds)
                cmd.appendId_List("%d",id);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result.id() == 4);
        }
        // The gid value is the only argument placed in command 59.
        @Override
        public boolean hangUp(long gid,boolean background){
            SlCommand cmd = new SlCommand(59);
            cmd.setBackground(background ? 1 : 0);
            cmd.setGid(gid);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Each group id is appended with "%d" into command 61. A null array returns false early.
        @Override
        public boolean watchGroup(long[] groupIds,boolean background){
            if(groupIds == null)
                return false;
            SlCommand cmd = new SlCommand(61);
            cmd.setBackground(background ? 1 : 0);
            for(long groupId : groupIds){
                cmd.appendId_List("%d",groupId);
            }
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Command 62 is built like watchGroup but with no null guard, so groupIds must be non-null
        // when calling it.
        @Override
        public boolean stopWatchGroup(long[] groupIds,boolean background){
            SlCommand cmd = new SlCommand(62);
            cmd.setBackground(background ? 1 : 0);
            for(long groupId : groupIds){
                cmd.appendId_List("%d",groupId);
            }
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // A null or empty name returns false before command 63 is built. Only names with at least
        // one character reach the engine.
        @Override
        public boolean changeName(String name,boolean background){
            if(name == null || name.length() <= 0)
                return false;
            SlCommand cmd = new SlCommand(63);
            cmd.setBackground(background ? 1 : 0);
            cmd.setName(name);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result.id() == 4);
        }
        // Both passwords must be non-null and non-empty. The null test runs first, so length() is
        // never called on a null reference.
        @Override
        public boolean changePassword(String oldPwd,String newPwd,boolean background){
            if(! (oldPwd != null && newPwd != null))
                return false;
            if(! (oldPwd.length() > 0 && newPwd.length() > 0))
                return false;
            SlCommand cmd = new SlCommand(64);
            cmd.setBackground(background ? 1 : 0);
            cmd.setOldpass(oldPwd);
            cmd.setNewpass(newPwd);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result.id() == 4);
        }
        // A reply with id 11 holds one group as JSON in content, and it is decoded into
        // Types.Group with the shared Gson. Any other reply returns null.
        @Override
        public Types.Group getGroup(long gid,boolean background){
            SlCommand cmd = new SlCommand(65);
            cmd.setBackground(background ? 1 : 0);
            cmd.setGid(gid);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 11)
                return m_gson.fromJson(result.content(),Types.Group.class);
            return null;
        }
        // Same decoding as getGroup but for a user, looked up by the uid in command 66.
        @Override
        public Types.User getUser(long uid,boolean background){
            SlCommand cmd = new SlCommand(66);
            cmd.setBackground(background ? 1 : 0);
            cmd.setUid(uid);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 11)
                return m_gson.fromJson(result.content(), Types.User.class);
            return null;
        }
        // Reply id 12 holds one JSON string per user in items. Each is decoded, and entries that
        // Gson returns as null are skipped, so the list can be shorter than items(). Any other
        // reply gives null rather than an empty list, letting callers tell a failed query from an
        // empty result.
        @Override
        public List<Types.User> getAllUser(boolean background){
            SlCommand cmd = new SlCommand(67);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 12) {
                List<Types.User> users = new ArrayList<>();
                List<String> items = result.items();
                for(String item : items){
                    Types.User user = m_gson.fromJson(item, Types.User.class);
                    if(user != null)
                        users.add(user);
                }
                return users;
            }
            return null;
        }
        // Command 68 needs no id, and a reply with id 11 is decoded into a group.
        @Override
        public Types.Group getCurrentGroup(boolean background){
            SlCommand cmd = new SlCommand(68);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 11)
                return m_gson.fromJson(result.content(),Types.Group.class);
            else
                return null;
        }
        // Command 71 returns the current user as JSON in content when the reply id is 11.
        @Override
        public Types.User getMyself(boolean background){
            SlCommand cmd = new SlCommand(71);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 11)
                return m_gson.fromJson(result.content(), Types.User.class);
            return null;
        }
        // The boolean status checks share one shape: a reply with id 6 and a nonzero valueint
        // means true, and a null reply or any other id means false.
        @Override
        public boolean isLogined(boolean background){
            SlCommand cmd = new SlCommand(72);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result != null && result.id() == 6 && result.valueint() != 0L);
        }
        // Same status pattern as isLogined, with command 73.
        @Override
        public boolean isAudioEnabled(boolean background){
            SlCommand cmd = new SlCommand(73);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result != null && result.id() == 6 && result.valueint() != 0L);
        }
        // Same status pattern as isLogined, with command 20.
        @Override
        public boolean isStartup(boolean background){
            SlCommand cmd = new SlCommand(20);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result != null && result.id() == 6 && result.valueint() != 0L);
        }
        // Same status pattern as isLogined, with command 138.
        @Override
        public boolean isIdle(boolean background){
            SlCommand cmd = new SlCommand(138);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result != null && result.id() == 6 && result.valueint() != 0L);
        }
        // Same list decoding as getAllUser but into Types.Group, with log lines before, on success
        // and on a null result.
        @Override
        public List<Types.Group> getGroupList(boolean background){
            Log.d(TAG,"getGroupList");
            SlCommand cmd = new SlCommand(74);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 12){
                List<Types.Group> lst = new ArrayList<Types.Group>();
                List<String> items = result.items();
                for(String item : items){
                    Types.Group group = m_gson.fromJson(item, Types.Group.class);
                    if(group != null)
                        lst.add(group);
                }
                Log.d(TAG,"getGroupList done.");
                return lst;
            }
            else{
                Log.d(TAG,"getGroupList null");
                return null;
            }
        }
        // Command 75 returns groups in the same id-12 item format as getGroupList, and
        // null-decoded entries are dropped.
        @Override
        public List<Types.Group> getWatchGroupList(boolean background){
            SlCommand cmd = new SlCommand(75);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 12){
                List<Types.Group> lst = new ArrayList<Types.Group>();
                List<String> items = result.items();
                for(String item : items){
                    Types.Group group = m_gson.fromJson(item, Types.Group.class);
                    if(group != null)
                        lst.add(group);
                }
                return lst;
            }
            else
                return null;
        }
        // begin and count pass straight into the command, and online is fixed at 0. The final log
        // line reports how many members decoded, which can be fewer than the items received.
        @Override
        public List<Types.Member> getMemberList(long groupId,int begin,int count,boolean background){
            SlCommand cmd = new SlCommand(76);
            cmd.setBackground(background ? 1 : 0);
            cmd.setGid(groupId);
            cmd.setBegin(begin);
            cmd.setCount(count);
            cmd.setOnline(0);
            Log.d(TAG,"getMemberList");
            SlCommand result = Engine.getInstance().doCommand(cmd);
            Log.d(TAG,"getMemberList command done");
            if(result != null && result.id() == 12){
                List<Types.Member> lst = new ArrayList<Types.Member>();
                List<String> items = result.items();
                for(String item : items){
                    Types.Member member = m_gson.fromJson(item, Types.Member.class);
                    if(member != null)
                        lst.add(member);
                }
                Log.d(TAG,"getMemberList return " + lst.size() + " members");
                return lst;
            }
            else
                return null;
        }
        // Decodes each item of a reply with id 12 into Types.User. Any other reply gives null.
        @Override
        public List<Types.User> getContactList(boolean background){
            SlCommand cmd = new SlCommand(77);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 12){
                List<Types.User> lst = new ArrayList<>();
                List<String> items = result.items();
                for(String item : items){
                    Types.User user = m_gson.fromJson(item, Types.User.class);
                    if(user != null)
                        lst.add(user);
                }
                return lst;
            }
            else
                return null;
        }
        // Each JSON item in a reply with id 12 becomes a Types.MediaFile. Entries that decode to
        // null are skipped.
        @Override
        public List<Types.MediaFile> getBroadcastList(boolean background){
            SlCommand cmd = new SlCommand(78);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);

            if(result != null && result.id() == 12){
                List<Types.MediaFile> items = new ArrayList<>();
                List<String> jsons = result.items();
                Types.MediaFile file = null;
                for(String json : jsons){
                    file = m_gson.fromJson(json,Types.MediaFile.class);
                    if(file != null)
                        items.add(file);
                }
                return items;
            }
            return null;
        }
        // Same as getBroadcastList but with command 81 and the group id in gid.
        @Override
        public List<Types.MediaFile> getSpeechList(long gid,boolean background){
            SlCommand cmd = new SlCommand(81);
            cmd.setBackground(background ? 1 : 0);
            cmd.setGid(gid);

            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 12){
                List<Types.MediaFile> items = new ArrayList<>();
                List<String> jsons = result.items();
                Types.MediaFile file = null;
                for(String json : jsons){
                    file = m_gson.fromJson(json,Types.MediaFile.class);
                    if(file != null)
                        items.add(file);
                }
                return items;
            }
            return null;
        }
        // The singleton flag goes out as 1 or 0. Items of a reply with id 12 are decoded into
        // Types.Invite.
        @Override
        public List<Types.Invite> getCallInviteList(boolean singleton,boolean background){
            SlCommand cmd = new SlCommand(80);
            cmd.setBackground(background ? 1 : 0);
            cmd.setSingleton(singleton ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 12){
                List<Types.Invite> items = new ArrayList<>();
                List<String> jsons = result.items();
                Types.Invite invite = null;
                for(String json : jsons){
                    invite = m_gson.fromJson(json,Types.Invite.class);
                    if(invite != null)
                        items.add(invite);
                }
                return items;
            }
            return null;
        }
        // Same as getCallInviteList with command 79, but begin, count and online are also set to 0
        // explicitly.
        @Override
        public List<Types.Invite> getContactInviteList(boolean singleton,boolean background){
            SlCommand cmd = new SlCommand(79);
            cmd.setBackground(background ? 1 : 0);
            cmd.setSingleton(singleton ? 1 : 0);
            cmd.setBegin(0);
            cmd.setCount(0);
            cmd.setOnline(0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 12){
                List<Types.Invite> items = new ArrayList<>();
                List<String> jsons = result.items();
                Types.Invite invite = null;
                for(String json : jsons){
                    invite = m_gson.fromJson(json,Types.Invite.class);
                    if(invite != null)
                        items.add(invite);
                }
                return items;
            }
            return null;
        }
        // Reply id 82 carries the level in valueint, narrowed to int. The value 0 is returned
        // otherwise, which is indistinguishable from a real level of 0.
        @Override
        public int getVolume(boolean background){
            SlCommand cmd = new SlCommand(83);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 82)
                return (int)result.valueint();
            return 0;
        }
        // The requested level goes in valueint of command 84 without any range check here.
        @Override
        public boolean setVolume(int volume,boolean background){
            SlCommand cmd = new SlCommand(84);
            cmd.setBackground(background ? 1 : 0);
            cmd.setValueint(volume);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result.id() == 4);
        }
        // Commands 85 and 86 step the volume with no argument. Each returns true only for reply id
        // 4.
        @Override
        public boolean volumeUp(boolean background){
            SlCommand cmd = new SlCommand(85);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result.id() == 4);
        }
        @Override
        public boolean volumeDown(boolean background){
            SlCommand cmd = new SlCommand(86);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result.id() == 4);
        }
        // Sends the sostype under command 87. processSOS and closeSOS below refer to an existing
        // alarm by its uuid.
        @Override
        public boolean SOS(int sostype,boolean background){
            SlCommand cmd = new SlCommand(87);
            cmd.setBackground(background ? 1 : 0);
            cmd.setSostype(sostype);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // The alarm id goes in uuid for command 88.
        @Override
        public boolean processSOS(long sosid,boolean background){
            SlCommand cmd = new SlCommand(88);
            cmd.setBackground(background ? 1 : 0);
            cmd.setUuid(sosid);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Command 89 also identifies the alarm by uuid.
        @Override
        public boolean closeSOS(long uuid,boolean background){
            SlCommand cmd = new SlCommand(89);
            cmd.setBackground(background ? 1 : 0);
            cmd.setUuid(uuid);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // A reply with id 11 holds one alarm as JSON, decoded into Types.Alarm. Any other id gives
        // null.
        @Override
        public Types.Alarm getSOS(long uuid,boolean background){
            SlCommand cmd = new SlCommand(90);
            cmd.setBackground(background ? 1 : 0);
            cmd.setUuid(uuid);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result.id() == 11){
                return m_gson.fromJson(result.content(),Types.Alarm.class);
            }
            return null;
        }
        // Iterates result.items() directly and keeps every alarm that decodes to non-null. A reply
        // whose id is not 12 yields null.
        @Override
        public List<Types.Alarm> getSOSList(boolean background){
            SlCommand cmd = new SlCommand(91);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result.id() == 12){
                Types.Alarm alarm = null;
                List<Types.Alarm> alarms = new ArrayList<>();
                for(String item : result.items()){
                    alarm = m_gson.fromJson(item,Types.Alarm.class);
                    if(alarm != null)
                        alarms.add(alarm);
                }
                return alarms;
            }
            return null;
        }
        // Sends priority and text under command 92. stopTTS below needs only the priority.
        @Override
        public boolean playTTS(int priority,String content,boolean background){
            SlCommand cmd = new SlCommand(92);
            cmd.setBackground(background ? 1 : 0);
            cmd.setPriority(priority);
            cmd.setContent(content);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        @Override
        public boolean stopTTS(int priority,boolean background){
            SlCommand cmd = new SlCommand(93);
            cmd.setBackground(background ? 1 : 0);
            cmd.setPriority(priority);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // The file name goes in file and the length in milliseconds goes in duration.
        @Override
        public boolean playWav(int priority,String filename,int milliseconds,boolean background){
            SlCommand cmd = new SlCommand(94);
            cmd.setBackground(background ? 1 : 0);
            cmd.setPriority(priority);
            cmd.setFile(filename);
            cmd.setDuration(milliseconds);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // The codec string is carried in the paytype field, the same field startRecord uses for
        // its pay type.
        @Override
        public boolean playFoolishFile(int priority,String uri,String codec,boolean background){
            SlCommand cmd = new SlCommand(99);
            cmd.setBackground(background ? 1 : 0);
            cmd.setPriority(priority);
            cmd.setFile(uri);
            cmd.setPaytype(codec);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Command 98 takes only a priority. stopPlayFile below sends command 100 with no
        // arguments.
        @Override
        public boolean playLastRecord(int priority,boolean background){
            SlCommand cmd = new SlCommand(98);
            cmd.setBackground(background ? 1 : 0);
            cmd.setPriority(priority);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        @Override
        public boolean stopPlayFile(boolean background){
            SlCommand cmd = new SlCommand(100);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // The broadcast id goes in uuid. playSpeech below uses the same layout with command 97.
        @Override
        public boolean playBroadcast(int priority,long id,boolean background){
            SlCommand cmd = new SlCommand(96);
            cmd.setBackground(background ? 1 : 0);
            cmd.setPriority(priority);
            cmd.setUuid(id);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        @Override
        public boolean playSpeech(int priority,long id,boolean background){
            SlCommand cmd = new SlCommand(97);
            cmd.setBackground(background ? 1 : 0);
            cmd.setPriority(priority);
            cmd.setUuid(id);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Tone parameters map one-to-one onto method, freq, amplitude and duration fields of
        // command 95.
        @Override
        public boolean playTone(int priority,String method,int freq,int amplitude,int duration,boolean background){
            SlCommand cmd = new SlCommand(95);
            cmd.setBackground(background ? 1 : 0);
            cmd.setPriority(priority);
            cmd.setMethod(method);
            cmd.setFreq(freq);
            cmd.setAmplitude(amplitude);
            cmd.setDuration(duration);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Command 101 carries only the duration.
        @Override
        public boolean vibrate(int duration,boolean background){
            SlCommand cmd = new SlCommand(101);
            cmd.setBackground(background ? 1 : 0);
            cmd.setDuration(duration);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // The length is given in seconds but stored in the same duration field that playWav fills
        // with milliseconds, so its unit depends on the command code. The reply id is checked
        // inline without keeping the reply.
        @Override
        public boolean startRecord(int priority,int seconds,String paytype,boolean background){
            SlCommand cmd = new SlCommand(103);
            cmd.setBackground(background ? 1 : 0);
            cmd.setPriority(priority);
            cmd.setDuration(seconds);
            cmd.setPaytype(paytype);
            return Engine.getInstance().doCommand(cmd).id() == 4;
        }
        // The raw bytes go in chunk, labelled by msgName. registerCustomMessage below sends the
        // name alone under command 113.
        @Override
        public boolean sendCustomMessage(String msgName,byte[] msgData,boolean background){
            SlCommand cmd = new SlCommand(114);
            cmd.setBackground(background ? 1 : 0);
            cmd.setMsgname(msgName);
            cmd.setChunk(msgData);
            return Engine.getInstance().doCommand(cmd).id() == 4;
        }
        @Override
        public boolean registerCustomMessage(String msgName,boolean background){
            SlCommand cmd = new SlCommand(113);
            cmd.setBackground(background ? 1 : 0);
            cmd.setMsgname(msgName);
            return Engine.getInstance().doCommand(cmd).id() == 4;
        }
        // A reply with id 11 holds the recorded file as JSON, decoded into Types.MediaFile.
        // lastRecord below reads the same shape from command 105.
        @Override
        public Types.MediaFile stopRecord(boolean background){
            SlCommand cmd = new SlCommand(104);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result.id() == 11)
                return m_gson.fromJson(result.content(),Types.MediaFile.class);
            return null;
        }
        @Override
        public Types.MediaFile lastRecord(boolean background){
            SlCommand cmd = new SlCommand(105);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result.id() == 11)
                return m_gson.fromJson(result.content(),Types.MediaFile.class);
            return null;
        }
        // Only the file path goes into command 106.
        @Override
        public boolean convertRecordFoolish(String file,boolean background){
            SlCommand cmd = new SlCommand(106);
            cmd.setBackground(background ? 1 : 0);
            cmd.setFile(file);
            return Engine.getInstance().doCommand(cmd).id() == 4;
        }
        // A group id of 0 is rejected with false before any command is sent.
        @Override
        public boolean broadcastLastRecordToGroup(long groupId,boolean background){
            if(groupId == 0)
                return false;
            SlCommand cmd = new SlCommand(107);
            cmd.setBackground(background ? 1 : 0);
            cmd.setGid(groupId);
            return Engine.getInstance().doCommand(cmd).id() == 4;
        }
        // A null or empty id array returns false early. Otherwise each id is appended with "%d"
        // into command 108.
        @Override
        public boolean broadcastLastRecordToUser(long[] userIds,boolean background){
            if(userIds == null || userIds.length <= 0)
                return false;
            SlCommand cmd = new SlCommand(108);
            cmd.setBackground(background ? 1 : 0);
            for(long id : userIds)
                cmd.appendId_List("%d",id);
            return Engine.getInstance().doCommand(cmd).id() == 4;
        }
        // Rejects a zero group id or a null file. The file is sent as file.toString() in content,
        // so what the engine receives is whatever Types.MediaFile's toString produces.
        @Override
        public boolean broadcastSpeechToGroup(long groupId,Types.MediaFile file,boolean background){
            if(groupId == 0)
                return false;
            if(file == null)
                return false;
            SlCommand cmd = new SlCommand(109);
            cmd.setBackground(background ? 1 : 0);
            cmd.setGid(groupId);
            cmd.setContent(file.toString());
            return Engine.getInstance().doCommand(cmd).id() == 4;
        }
        // Combines the user-list guard of broadcastLastRecordToUser with the file.toString()
        // content of broadcastSpeechToGroup.
        @Override
        public boolean broadcastSpeechToUser(long[] userIds,Types.MediaFile file,boolean background){
            if(userIds == null || userIds.length <= 0)
                return false;
            if(file == null)
                return false;
            SlCommand cmd = new SlCommand(110);
            cmd.setBackground(background ? 1 : 0);
            for(long uid : userIds)
                cmd.appendId_List("%d",uid);
            cmd.setContent(file.toString());
            return Engine.getInstance().doCommand(cmd).id() == 4;
        }
        // Requires a nonzero group id and non-empty text. For example, groupId 7 with text ""
        // returns false without calling the engine.
        @Override
        public boolean broadcastTextToGroup(long groupId,String text,boolean background){
            if(groupId == 0)
                return false;
            if(text == null || text.isEmpty())
                return false;

            SlCommand cmd = new SlCommand(111);
            cmd.setBackground(background ? 1 : 0);
            cmd.setGid(groupId);
            cmd.setContent(text);
            return Engine.getInstance().doCommand(cmd).id() == 4;
        }
        // The user ids are appended with "%d" and the text goes in content. Null or empty ids or
        // text return false first.
        @Override
        public boolean broadcastTextToUser(long[] userIds,String text,boolean background){
            if(userIds == null || userIds.length <= 0)
                return false;
            if(text == null || text.isEmpty())
                return false;
            SlCommand cmd = new SlCommand(112);
            cmd.setBackground(background ? 1 : 0);
            for(long uid : userIds)
                cmd.appendId_List("%d",uid);
            cmd.setContent(text);
            return Engine.getInstance().doCommand(cmd).id() == 4;
        }
        // Decodes each item of a reply with id 12 into Types.GroupStatus, skipping null results.
        @Override
        public List<Types.GroupStatus> getGroupStatus(long groupId,boolean background){
            SlCommand cmd = new SlCommand(142);
            cmd.setBackground(background ? 1 : 0);
            cmd.setGid(groupId);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 12){
                List<Types.GroupStatus> status = new ArrayList<>();
                Types.GroupStatus tmp;
                for(String r : result.items()){
                    tmp = m_gson.fromJson(r,Types.GroupStatus.class);
                    if(tmp != null)
                        status.add(tmp);
                }
                return status;
            }
            return null;
        }
        // The service type string travels in the name field of command 143, and matching services
        // come back as JSON items.
        @Override
        public List<Types.RemoteService> getRemoteService(String type,boolean background){
            SlCommand cmd = new SlCommand(143);
            cmd.setBackground(background ? 1 : 0);
            cmd.setName(type);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 12){
                List<Types.RemoteService> services = new ArrayList<>();
                Types.RemoteService tmp;
                for(String r : result.items()){
                    tmp = m_gson.fromJson(r,Types.RemoteService.class);
                    if(tmp != null)
                        services.add(tmp);
                }
                return services;
            }
            return null;
        }
        // Same decoding as getRemoteService, but command 144 takes no filter.
        @Override
        public List<Types.RemoteService> getRemoteServiceList(boolean background){
            SlCommand cmd = new SlCommand(144);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 12){
                List<Types.RemoteService> services = new ArrayList<>();
                Types.RemoteService tmp;
                for(String r : result.items()){
                    tmp = m_gson.fromJson(r,Types.RemoteService.class);
                    if(tmp != null)
                        services.add(tmp);
                }
                return services;
            }
            return null;
        }
        // Reply id 7 carries the time in valueint, returned as long. Any other reply returns 0.
        @Override
        public long getAccountExpiredTime(boolean background){
            SlCommand cmd = new SlCommand(145);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 7)
                return result.valueint();
            else
                return 0;
        }
        // Command 131 with success only on reply id 4. This and the following last-item methods
        // check for a null reply before reading its id.
        @Override
        public boolean playLastSpeech(boolean background){
            SlCommand cmd = new SlCommand(131);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result != null && result.id() == 4);
        }
        // Same pattern as playLastSpeech, with command 130.
        @Override
        public boolean playLastBroadcast(boolean background){
            SlCommand cmd = new SlCommand(130);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result != null && result.id() == 4);
        }
        // Command 46 takes no target. refuseLastCallInvite below uses 47.
        @Override
        public boolean acceptLastCallInvite(boolean background){
            SlCommand cmd = new SlCommand(46);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result != null && result.id() == 4);
        }
        @Override
        public boolean refuseLastCallInvite(boolean background){
            SlCommand cmd = new SlCommand(47);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result != null && result.id() == 4);
        }
        // The user whose last call invite is accepted goes in uid of command 48.
        @Override
        public boolean acceptUserLastCallInvite(long targetId,boolean background){
            SlCommand cmd = new SlCommand(48);
            cmd.setBackground(background ? 1 : 0);
            cmd.setUid(targetId);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result != null && result.id() == 4);
        }
        // Mirror of acceptUserLastCallInvite, sending the uid under command 49.
        @Override
        public boolean refuseUserLastCallInvite(long uid,boolean background){
            SlCommand cmd = new SlCommand(49);
            cmd.setBackground(background ? 1 : 0);
            cmd.setUid(uid);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result != null && result.id() == 4);
        }
        // The uid names the user whose pending invite is cancelled, under command 50.
        @Override
        public boolean cancelLastCallInviteToUser(long uid,boolean background){
            SlCommand cmd = new SlCommand(50);
            cmd.setBackground(background ? 1 : 0);
            cmd.setUid(uid);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return (result != null && result.id() == 4);
        }
        // The variable name travels in the name field, and its value comes back in content of a
        // reply with id 9.
        @Override
        public String getVariable(String name,boolean background){
            SlCommand cmd = new SlCommand(146);
            cmd.setBackground(background ? 1 : 0);
            cmd.setName(name);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 9)
                return result.content();
            return null;
        }
        // Reads valueint8 from a reply with id 8. Any other reply returns 0, which matches a
        // stored value of 0.
        @Override
        public long getVariableNumber(String name,boolean background){
            SlCommand cmd = new SlCommand(147);
            cmd.setBackground(background ? 1 : 0);
            cmd.setName(name);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result != null && result.id() == 8)
                return result.valueint8();
            return 0;
        }
        // Sends name, value and a persist flag as 1 or 0 under command 148.
        @Override
        public boolean setVariable(String name,String value,boolean persist,boolean background){
            SlCommand cmd = new SlCommand(148);
            cmd.setBackground(background ? 1 : 0);
            cmd.setName(name);
            cmd.setContent(value);
            cmd.setPersist(persist ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            return result.id() == 4;
        }
        // Returns content of a reply with id 9, and null otherwise.
        @Override
        public String getUiStatus(boolean background){
            SlCommand cmd = new SlCommand(149);
            cmd.setBackground(background ? 1 : 0);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result.id() == 9)
                return result.content();
            return null;
        }
        // The reply is discarded, so the caller gets no indication of whether the command
        // succeeded. The next two synch methods behave the same way.
        @Override
        public void synchGroupList(boolean background){
            SlCommand cmd = new SlCommand(150);
            cmd.setBackground(background ? 1 : 0);
            Engine.getInstance().doCommand(cmd);
        }
        @Override
        public void synchWatchGroupList(boolean background){
            SlCommand cmd = new SlCommand(151);
            cmd.setBackground(background ? 1 : 0);
            Engine.getInstance().doCommand(cmd);
        }
        @Override
        public void synchContacts(boolean background){
            SlCommand cmd = new SlCommand(152);
            cmd.setBackground(background ? 1 : 0);
            Engine.getInstance().doCommand(cmd);
        }
        // Unlike the three synch methods above, this one reports success as reply id 4 for the
        // group in gid.
        @Override
        public boolean synchMember(long groupId,boolean background){
            SlCommand cmd = new SlCommand(153);
            cmd.setBackground(background ? 1 : 0);
            cmd.setGid(groupId);
            return (Engine.getInstance().doCommand(cmd).id() == 4);
        }
        // Command 154 with only the background flag, returning true on reply id 4.
        @Override
        public boolean synchDepartmentUser(boolean background){
            SlCommand cmd = new SlCommand(154);
            cmd.setBackground(background ? 1 : 0);
            return (Engine.getInstance().doCommand(cmd).id() == 4);
        }

        // Each of the report methods sends background 1 and ignores the reply. This one puts a
        // single item in content under the given name.
        @Override
        public void reportListItem(String name,String item){
            SlCommand cmd = new SlCommand(157);
            cmd.setBackground(1);
            cmd.setName(name);
            cmd.setContent(item);
            Engine.getInstance().doCommand(cmd);
        }
        // Arrays.asList wraps the array as a fixed-size list view. items must not be null, because
        // asList throws on a null array.
        @Override
        public void reportListItems(String name,String[] items){
            SlCommand cmd = new SlCommand(158);
            cmd.setBackground(1);
            cmd.setName(name);
            cmd.setItems(Arrays.asList(items));
            Engine.getInstance().doCommand(cmd);
        }
        // Sends name, section, key and a JSON string in content under command 159, discarding the
        // reply.
        @Override
        public void reportObjectItem(String name,String section,String key,String jsonstr){
            SlCommand cmd = new SlCommand(159);
            cmd.setBackground(1);
            cmd.setName(name);
            cmd.setSection(section);
            cmd.setKey(key);
            cmd.setContent(jsonstr);
            Engine.getInstance().doCommand(cmd);
        }
        // Command 160 is sent with background 1, and passiveActive below does the same with 161.
        // Neither returns anything.
        @Override
        public void active(){
            SlCommand cmd = new SlCommand(160);
            cmd.setBackground(1);
            Engine.getInstance().doCommand(cmd);
        }
        @Override
        public void passiveActive(){
            SlCommand cmd = new SlCommand(161);
            cmd.setBackground(1);
            Engine.getInstance().doCommand(cmd);
        }
        // Returns content of a reply with id 9, and null otherwise.
        @Override
        public String busyStatus(){
            SlCommand cmd = new SlCommand(162);
            cmd.setBackground(1);
            SlCommand result = Engine.getInstance().doCommand(cmd);
            if(result.id() == 9)
                return result.content();
            return null;
        }
    };

    /**
     * Builds the ongoing notification and promotes the service to the foreground. A null title or
     * content is replaced by the app_name or notification_content string resource looked up by
     * name. Both resources must exist, because getIdentifier returns 0 for an unknown name and
     * getString(0) throws.
     */
    private void bringToForeground(@Nullable String title,@Nullable String content){
        String packageName = getPackageName();
        Log.d(TAG,"bringToForeground package name=" + packageName);
        if(title == null) {
            int resId = getResources().getIdentifier("app_name", "string",packageName);
            title = getResources().getString(resId);
        }
        if(content == null) {
            int resId = getResources().getIdentifier("notification_content", "string",packageName);
            content = getResources().getString(resId);
        }
        String CHANNEL_ID = "pocstar";
        String CHANNEL_NAME = "SLPoc Service";
        NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // From Android O a notification needs an existing channel, so one is created before
        // building. Calling createNotificationChannel again with the same id on later calls does
        // not create a duplicate.
        if(nm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(channel);
        }
        // The builder is bound to the same channel id. NotificationCompat ignores it on versions
        // before O.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,CHANNEL_ID);
        notificationBuilder.setAutoCancel(true)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.notify_icon)
                .setContentTitle(title)
                .setContentText(content);
        // Category and priority are applied only from Android N onward.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            notificationBuilder = notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
            notificationBuilder = notificationBuilder.setPriority(4);
        }
        // When the package has a launch activity, tapping the notification opens it. Without a
        // launcher intent, the notification has no tap action.
        if(packageName != null){
            Intent intent = this.getPackageManager().getLaunchIntentForPackage(packageName);
            if(intent != null) {
                int requestCode = 0;
                PendingIntent mPendingIntent = null;
                // From Android S a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
                // passed there. Older versions pass no flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    mPendingIntent = PendingIntent.getActivity(this.getApplication(), requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
                else
                    mPendingIntent = PendingIntent.getActivity(this.getApplication(), requestCode, intent, 0);
                notificationBuilder.setContentIntent(mPendingIntent);
            }
        }
        // On R and later the foreground types location and microphone are requested, and the
        // service's manifest entry must declare them. The fixed notification id means repeated
        // calls replace the same notification.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            this.startForeground(101 ,notificationBuilder.build(),ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        else
            this.startForeground(101, notificationBuilder.build());
    }
    /**
     * slclient.json must already be readable in the app's internal files directory, or creation
     * fails with a RuntimeException. The engine is created here with that file's absolute path,
     * and every binder method relies on this having succeeded.
     */
    @Override
    public void onCreate() {
        Log.d(TAG,"onCreate");
        super.onCreate();

        Context context = getApplicationContext();
        File path = new File(context.getFilesDir().getAbsolutePath(),"slclient.json");
        if(!path.canRead()){
            throw new RuntimeException("can not read slclient.json");
        }
        Engine.create(context,path.getAbsolutePath());
        Log.d(TAG,"onCreate done.");
    }

    /**
     * Removes the foreground notification before the framework teardown, then destroys the engine
     * created in onCreate.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG,"onDestroy");
        stopForeground(true);
        super.onDestroy();
        Engine.destroy();
        Log.d(TAG,"onDestroy done");
    }

    /**
     * Only ACTION_START_FOREGROUND is acted on: its title and content extras are saved and shown.
     * Other actions are only logged. START_STICKY asks the system to recreate the service after it
     * is killed, which leads to the null-intent branch.
     */
    @Override
    public int onStartCommand(Intent intent, int flags,int startId) {
        if(intent != null) {
            Log.d(TAG,"onStartCommand flags=" + flags + " startId=" + startId + " action=" + intent.getAction());
            String action = intent.getAction();
            if (action != null && action.equals(ACTION_START_FOREGROUND)) {
                m_title = intent.getStringExtra("title");
                m_content = intent.getStringExtra("content");
                bringToForeground(m_title,m_content);
            }
            Log.d(TAG,"onStartCommand done.");
        }
        else{ // restarted by the system after being killed: intent is null
            // In a freshly created instance m_title and m_content are still null, so on O and
            // later the notification is rebuilt from the resource defaults. Engine.startup then
            // runs without waiting for a client to call startup.
            Log.d(TAG,"onStartCommand flags=" + flags + " startId=" + startId + " null intent");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                bringToForeground(m_title,m_content);
            Engine.startup();
        }
        return START_STICKY;
    }
    /**
     * Every bind returns the same mPocStub regardless of the intent. The action is read only for
     * logging.
     */
    @Override
    public IBinder onBind(Intent intent){
        if(intent != null){
            String action = intent.getAction();
            if(action != null) {
                Log.d(TAG, "onBind action=" + action);
            }
            else{
                Log.d(TAG,"onBind intent action is null");
            }
        }
        else{
            Log.d(TAG,"onBind null intent");
        }
        return mPocStub;
    }
}
