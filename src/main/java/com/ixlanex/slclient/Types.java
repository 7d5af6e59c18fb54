/*
 * Bundles the value types the client passes through Android Parcels, plus two static helpers that
 * turn an Intent into a JSON string and back. Each nested Parcelable writes its fields in a fixed
 * order in writeToParcel and reads them back in exactly that order in readFromParcel, which its
 * Parcel constructor and CREATOR call. Member, Alarm, RemoteService and GroupStatus nest other
 * Parcelables through writeParcelable and readParcelable. CommandHolder and EventHolder carry
 * SlCommand and SlEvent objects by encoding them to a ZeroMQ message, parceling the bytes of its
 * first frame, and rebuilding the object from those bytes on read.
 */
package com.ixlanex.slclient;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.ixlanex.lbs.SLLocation;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.zeromq.ZFrame;
import org.zeromq.ZMsg;

/**
 * Holds no instance state; its constants, methods and nested classes are all static, so it serves
 * as a namespace for them.
 */
@SuppressWarnings("unused")
public class Types {

    // 群组类型
    public static final int GROUP_TYPE_BUILTIN = 0;

    public static final int GROUP_TYPE_STATIC = 1;

    public static final int GROUP_TYPE_TEMPORARY = 2;

    public static final int GROUP_TYPE_CRITICAL = 3;

    public static final int GROUP_TYPE_AREA = 4;

    // Intent 的 action 定义,
    public static final String ACTION_POST_EVENT = "com.ixlanex.slclient.event";

    // Intent 的 extra 中存储关键事件的 Key
    public static final String KEY_EVENT = "event";

    // 邀请方向
    // 被邀请
    public static final int INVITE_DIRECT_INCOMING = 0;
    // 邀请别人
    public static final int INVITE_DIRECT_OUTGOING = 1;

    // 邀请处理结果
    // 未处理
    public static final int INVITE_PROCESS_UNPROCESS = 0;
    // 接受邀请
    public static final int INVITE_PROCESS_ACCEPT = 1;
    // 拒绝邀请
    public static final int INVITE_PROCESS_REFUSE = 2;

    /**
     * Builds an Intent from a JSON object string with optional keys package, class, action and
     * extra. It returns null for null, empty or unparseable text, and also when extra is not a
     * JSON object, since getJSONObject then throws into the catch below.
     */
    public static Intent jsonToIntent(String info) {
        if (null == info) {
            return null;
        }

        // An empty string is not valid JSON, so it is turned away here instead of raising a
        // JSONException in the JSONObject constructor.
        if (info.isEmpty()) {
            return null;
        }
        try {
            Intent intent = new Intent();
            JSONObject data = new JSONObject(info);
            // The explicit component is set only when both names are present and non-empty; with
            // either one missing or empty the Intent keeps no component.
            if (data.has("package") && data.has("class")) {
                String packageStr = data.getString("package");
                String classStr = data.getString("class");
                if (!packageStr.isEmpty() && !classStr.isEmpty()) {
                    intent.setClassName(packageStr, classStr);
                }
            }

            // optString with a null fallback yields null when action is absent, so the Intent is
            // left with no action rather than an empty one.
            intent.setAction(data.optString("action", null));
            if (data.has("extra")) {
                JSONObject extra = data.getJSONObject("extra");
                // keys() comes back as a raw Iterator, hence the String cast on each key below.
                Iterator iterator = extra.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Values of any other type, such as a Double parsed from 1.5, a nested object,
                    // an array or JSONObject.NULL, match no branch and are dropped without error.
                    Object value = extra.get(key);

                    // 通过 instanceof 判断值的类型
                    if (value instanceof String) {
                        intent.putExtra(key, (String)value);
                    } else if (value instanceof Integer) {
                        // Android's org.json parses a whole number as Integer when it fits in 32
                        // bits and as Long otherwise, so n:5 becomes an int extra while
                        // n:5000000000 becomes a long extra.
                        intent.putExtra(key, (int)value);
                    } else if (value instanceof Long) {
                        intent.putExtra(key, (long)value);
                    } else if (value instanceof Boolean) {
                        intent.putExtra(key, (boolean)value);
                    }
                }
            }
            // Reached even when the JSON held none of the known keys, which yields an empty Intent
            // rather than null.
            return intent;
        } catch (JSONException e) {
            // Parse failures are only printed; the caller sees them solely as the null returned
            // after the try.
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Inverse of jsonToIntent: package and class are written only when non-null and non-empty,
     * action only when set, and extra only when the Intent has extras, so new Intent() becomes {}.
     * A long extra such as 7L is written as the JSON number 7 and, read back by jsonToIntent,
     * becomes an int extra.
     */
    public static String intentToJson(Intent intent) {
        try {

            JSONObject data = new JSONObject();
            ComponentName componentName;
            String packageStr;
            String classStr;
            String action;
            Bundle extraBundle;
            JSONObject extraData;

            // getComponent is null for an Intent without an explicit component, in which case
            // neither package nor class is written.
            componentName = intent.getComponent();
            if (componentName != null) {
                packageStr = componentName.getPackageName();
                classStr = componentName.getClassName();

                if (packageStr != null && !packageStr.isEmpty()) {
                    data.put("package", componentName.getPackageName());
                }

                if (classStr != null && !classStr.isEmpty()) {
                    data.put("class", componentName.getClassName());
                }
            }


            action = intent.getAction();
            if (action != null) {
                data.put("action", action);
            }

            // getExtras returns null when no extras were ever put, so the extra key is left out
            // rather than written as an empty object.
            extraBundle = intent.getExtras();

            if (extraBundle != null) {
                extraData = new JSONObject();

                for (String key : extraBundle.keySet()) {
                    // Bundle.get returns the boxed value, so the same four instanceof checks as
                    // jsonToIntent decide what is kept; arrays, Parcelables, doubles and other
                    // types are skipped, and a key holding null matches no branch either.
                    Object value = extraBundle.get(key);

                    if (value instanceof String) {
                        extraData.put(key, (String)value);
                    } else if (value instanceof Integer) {
                        extraData.put(key, (int)value);
                    } else if (value instanceof Long) {
                        extraData.put(key, (long)value);
                    } else if (value instanceof Boolean) {
                        extraData.put(key, (boolean)value);
                    }
                }

                data.put("extra", extraData);
            }

            return data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parcelable user record whose identity for equals and hashCode is uid alone, so two User
     * objects with different names or flags still compare equal when their uids match.
     */
    public static class User implements Parcelable {
        public long uid;

        public long department;

        public String name;

        public int role;

        public boolean online;

        public boolean audio_enabled;

        public boolean location_enabled;

        public long current_group;

        /**
         * Delegates to readFromParcel so the same field order serves both this constructor,
         * reached through CREATOR, and refilling an existing object in place.
         */
        protected User(Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding or reordering a
         * field on one side only shifts every following read. Each boolean travels as one byte,
         * nonzero meaning true.
         */
        public void readFromParcel(Parcel in) {
            uid = in.readLong();
            department = in.readLong();
            name = in.readString();
            role = in.readInt();
            online = in.readByte() != 0;
            audio_enabled = in.readByte() != 0;
            location_enabled = in.readByte() != 0;
            current_group = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeLong(uid);
            parcel.writeLong(department);
            parcel.writeString(name);
            parcel.writeInt(role);
            parcel.writeByte((byte) (online ? 1 : 0));
            parcel.writeByte((byte) (audio_enabled ? 1 : 0));
            parcel.writeByte((byte) (location_enabled ? 1 : 0));
            parcel.writeLong(current_group);
        }

        @Override
        public String toString() {
            // Gson serializes the public instance fields into a JSON string, skipping static ones
            // such as CREATOR.
            return new Gson().toJson(this);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Compares getClass rather than using instanceof, so an instance of a subclass never
            // equals a plain User.
            if (obj == null || getClass() != obj.getClass()) return false;
            User user = (User) obj;
            return uid == user.uid;
        }

        @Override
        public int hashCode() {
            // For 0 <= uid < Integer.MAX_VALUE the cast keeps the value, e.g. 42 gives 42; larger
            // uids fold the high half into the low, so 4294967301 (2^32 + 5) gives 5 ^ 1 = 4.
            // Either way the result depends only on uid, in step with equals.
            if (uid < Integer.MAX_VALUE) {
                return (int) this.uid;
            } else {
                return (int) (this.uid ^ (this.uid >>> 32));
            }
        }
    }

    /**
     * Parcelable group record compared and hashed by gid alone; as with User, readFromParcel must
     * mirror writeToParcel field for field.
     */
    public static class Group implements Parcelable {
        public long gid;

        public int type;

        public String name;

        public int priority;

        public long creator;

        public String encrypt;

        protected Group(Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<Group> CREATOR = new Creator<Group>() {
            @Override
            public Group createFromParcel(Parcel in) {
                return new Group(in);
            }

            @Override
            public Group[] newArray(int size) {
                return new Group[size];
            }
        };

        public void readFromParcel(Parcel in) {
            gid = in.readLong();
            type = in.readInt();
            name = in.readString();
            priority = in.readInt();
            creator = in.readLong();
            // name and encrypt go through readString and writeString, which carry null as well as
            // text.
            encrypt = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(gid);
            dest.writeInt(type);
            dest.writeString(name);
            dest.writeInt(priority);
            dest.writeLong(creator);
            dest.writeString(encrypt);
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            Group group = (Group) obj;
            return gid == group.gid;
        }

        @Override
        public int hashCode() {
            // Same folding as User.hashCode, keyed on gid.
            if (gid < Integer.MAX_VALUE) {
                return (int) this.gid;
            } else {
                return (int) (this.gid ^ (this.gid >>> 32));
            }
        }
    }

    /**
     * Pairs a User with per-membership flags; equals and hashCode delegate to the wrapped User, so
     * two Member objects for the same uid are equal whatever their ingroup, audio_enabled or
     * priority values.
     */
    public static class Member implements Parcelable {
        public User user;

        public boolean ingroup;

        public boolean audio_enabled;

        public int priority;

        protected Member(Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<Member> CREATOR = new Creator<Member>() {
            @Override
            public Member createFromParcel(Parcel in) {
                return new Member(in);
            }

            @Override
            public Member[] newArray(int size) {
                return new Member[size];
            }
        };

        public void readFromParcel(Parcel in) {
            // writeParcelable stores the class name before the fields, and readParcelable uses it
            // with User's class loader to find CREATOR; a null user is written and read back as
            // null.
            user = in.readParcelable(User.class.getClassLoader());
            ingroup = in.readByte() != 0;
            audio_enabled = in.readByte() != 0;
            priority = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(user, flags);
            dest.writeByte((byte) (ingroup ? 1 : 0));
            dest.writeByte((byte) (audio_enabled ? 1 : 0));
            dest.writeInt(priority);
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Member member = (Member) o;
            return user.equals(member.user);
        }

        @Override
        public int hashCode() {
            return user.hashCode();
        }
    }

    /**
     * Parcelable invitation compared and hashed by id alone, carrying inviter and invitee longs
     * alongside their name strings and both a time string and a numeric timestamp.
     */
    public static class Invite implements Parcelable {
        public long id;

        public String direct;

        public String response;

        public long inviter;

        public String inviter_name;

        public long invitee;

        public String invitee_name;

        public String msg;

        public String time;

        public long timestamp;

        public boolean realtime;

        public boolean is_full_duplex_call;

        protected Invite(Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<Invite> CREATOR = new Creator<Invite>() {
            @Override
            public Invite createFromParcel(Parcel in) {
                return new Invite(in);
            }

            @Override
            public Invite[] newArray(int size) {
                return new Invite[size];
            }
        };

        /**
         * Twelve fields read in write order, with the two booleans as single bytes at the end.
         */
        public void readFromParcel(Parcel in) {
            id = in.readLong();
            direct = in.readString();
            response = in.readString();
            inviter = in.readLong();
            inviter_name = in.readString();
            invitee = in.readLong();
            invitee_name = in.readString();
            msg = in.readString();
            time = in.readString();
            timestamp = in.readLong();
            realtime = in.readByte() != 0;
            is_full_duplex_call = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(direct);
            dest.writeString(response);
            dest.writeLong(inviter);
            dest.writeString(inviter_name);
            dest.writeLong(invitee);
            dest.writeString(invitee_name);
            dest.writeString(msg);
            dest.writeString(time);
            dest.writeLong(timestamp);
            dest.writeByte((byte) (realtime ? 1 : 0));
            dest.writeByte((byte) (is_full_duplex_call ? 1 : 0));
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            Invite invite = (Invite) obj;
            return id == invite.id;
        }

        @Override
        public int hashCode() {
            // Always folds the 64-bit id, e.g. id 42 gives 42 and id 2^32 + 5 gives 4; for ids
            // from zero up to Integer.MAX_VALUE this matches the direct cast that User and Group
            // use.
            return (int) (id ^ (id >>> 32));
        }
    }

    /**
     * Parcelable media record compared and hashed by id, with the same 64-bit fold as Invite.
     */
    public static class MediaFile implements Parcelable {
        public long id;

        public int mime;

        public int paytype;

        public long gid;

        public String gname;

        public long uid;

        public String uname;

        public String text;

        public String time;

        public long timestamp;

        public String path;

        public int duration;

        protected MediaFile(Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
            @Override
            public MediaFile createFromParcel(Parcel in) {
                return new MediaFile(in);
            }

            @Override
            public MediaFile[] newArray(int size) {
                return new MediaFile[size];
            }
        };

        /**
         * Interleaves long, int and String reads; since a Parcel carries no field names, the order
         * must match writeToParcel exactly.
         */
        public void readFromParcel(Parcel in) {
            id = in.readLong();
            mime = in.readInt();
            paytype = in.readInt();
            gid = in.readLong();
            gname = in.readString();
            uid = in.readLong();
            uname = in.readString();
            text = in.readString();
            time = in.readString();
            timestamp = in.readLong();
            path = in.readString();
            duration = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeInt(mime);
            dest.writeInt(paytype);
            dest.writeLong(gid);
            dest.writeString(gname);
            dest.writeLong(uid);
            dest.writeString(uname);
            dest.writeString(text);
            dest.writeString(time);
            dest.writeLong(timestamp);
            dest.writeString(path);
            dest.writeInt(duration);
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MediaFile mediaFile = (MediaFile) o;
            return id == mediaFile.id;
        }

        @Override
        public int hashCode() {
            return (int) (id ^ (id >>> 32));
        }
    }

    /**
     * Parcelable alarm holding ids for reporter, processer and group alongside optional nested
     * User, Group and SLLocation objects. It overrides neither equals nor hashCode, so two Alarm
     * objects are equal only when they are the same instance.
     */
    public static class Alarm implements Parcelable {
        // 未知
        public static final int STATUS_UNKNOWN = 0;
        // 待处理
        public static final int STATUS_UNPROCESS = 1;
        // 处理中
        public static final int STATUS_INPROCESS = 2;
        // 已关闭
        public static final int STATUS_CLOSED = 3;

        /**
         * The STATUS_ constants above name the values 0 through 3; status is read and written as a
         * plain int with no check against them.
         */
        public long uuid;

        public int status;

        public long reporter;

        public long gid;

        public long processer;

        public long report_epoch;

        public long process_epoch;

        public long close_epoch;

        public SLLocation location;

        public User reporter_user;

        public User processer_user;

        public Group group;

        protected Alarm(Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<Alarm> CREATOR = new Creator<Alarm>() {
            @Override
            public Alarm createFromParcel(Parcel in) {
                return new Alarm(in);
            }

            @Override
            public Alarm[] newArray(int size) {
                return new Alarm[size];
            }
        };

        public void readFromParcel(Parcel in) {
            uuid = in.readLong();
            status = in.readInt();
            reporter = in.readLong();
            gid = in.readLong();
            processer = in.readLong();
            report_epoch = in.readLong();
            process_epoch = in.readLong();
            close_epoch = in.readLong();
            // Each nested object is read with its own type's class loader and comes back null when
            // null was written; these four reads must stay in the order location, reporter_user,
            // processer_user, group to match writeToParcel.
            location = in.readParcelable(SLLocation.class.getClassLoader());
            reporter_user = in.readParcelable(User.class.getClassLoader());
            processer_user = in.readParcelable(User.class.getClassLoader());
            group = in.readParcelable(Group.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(uuid);
            dest.writeInt(status);
            dest.writeLong(reporter);
            dest.writeLong(gid);
            dest.writeLong(processer);
            dest.writeLong(report_epoch);
            dest.writeLong(process_epoch);
            dest.writeLong(close_epoch);
            dest.writeParcelable(location, flags);
            dest.writeParcelable(reporter_user, flags);
            dest.writeParcelable(processer_user, flags);
            dest.writeParcelable(group, flags);
        }
    }

    /**
     * Holds a type string, an IP string and a port; the port is carried as given with no range
     * check, and there is no equals or hashCode.
     */
    public static class SocketAddress implements Parcelable {
        public String type;

        public String ip;

        public int port;

        protected SocketAddress(Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<SocketAddress> CREATOR = new Creator<SocketAddress>() {
            @Override
            public SocketAddress createFromParcel(Parcel in) {
                return new SocketAddress(in);
            }

            @Override
            public SocketAddress[] newArray(int size) {
                return new SocketAddress[size];
            }
        };

        public void readFromParcel(Parcel in) {
            type = in.readString();
            ip = in.readString();
            port = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(ip);
            dest.writeInt(port);
        }
    }

    /**
     * Names a service and nests its SocketAddress; writeToParcel sits before readFromParcel in
     * source, but both sides use the order name then address.
     */
    public static class RemoteService implements Parcelable {
        public String name;

        public SocketAddress address;

        protected RemoteService(Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<RemoteService> CREATOR = new Creator<RemoteService>() {
            @Override
            public RemoteService createFromParcel(Parcel in) {
                return new RemoteService(in);
            }

            @Override
            public RemoteService[] newArray(int size) {
                return new RemoteService[size];
            }
        };

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            // Passes the incoming flags on so the nested address is written under the same Parcel
            // flags.
            parcel.writeParcelable(address, i);
        }

        public void readFromParcel(Parcel in) {
            name = in.readString();
            address = in.readParcelable(SocketAddress.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Snapshot of counts and activity flags for one group, with the current speaker as a nested
     * Member that may be null.
     */
    public static class GroupStatus implements Parcelable {
        public long gid;

        public int member_num;

        public int online_num;

        public int ingroup_num;

        public boolean speaking;

        public boolean listening;

        public boolean playing;

        public Member speaker;

        protected GroupStatus(Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<GroupStatus> CREATOR = new Creator<GroupStatus>() {
            @Override
            public GroupStatus createFromParcel(Parcel in) {
                return new GroupStatus(in);
            }

            @Override
            public GroupStatus[] newArray(int size) {
                return new GroupStatus[size];
            }
        };

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeLong(gid);
            parcel.writeInt(member_num);
            parcel.writeInt(online_num);
            parcel.writeInt(ingroup_num);
            // Booleans go out as full ints here rather than single bytes as in the other classes;
            // readFromParcel reads them back with readInt, and the two sides must stay in step.
            parcel.writeInt(speaking ? 1 : 0);
            parcel.writeInt(listening ? 1 : 0);
            parcel.writeInt(playing ? 1 : 0);
            parcel.writeParcelable(speaker, flags);
        }

        public void readFromParcel(Parcel in) {
            gid = in.readLong();
            member_num = in.readInt();
            online_num = in.readInt();
            ingroup_num = in.readInt();
            speaking = in.readInt() != 0;
            listening = in.readInt() != 0;
            playing = in.readInt() != 0;
            // Member's class loader lets readParcelable find Member, whose own reader in turn
            // loads the nested User.
            speaker = in.readParcelable(Member.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Lets an SlCommand cross a Parcel by reusing its ZeroMQ encoding: send() produces a ZMsg, and
     * the bytes of that message's first frame are what gets parceled.
     */
    public static class CommandHolder implements Parcelable {
        public SlCommand m_command;

        /**
         * Only stores the reference; encoding waits until writeToParcel calls send.
         */
        public CommandHolder(SlCommand cmd) {
            m_command = cmd;
        }

        protected CommandHolder(Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<CommandHolder> CREATOR = new Creator<CommandHolder>() {
            @Override
            public CommandHolder createFromParcel(Parcel in) {
                return new CommandHolder(in);
            }

            @Override
            public CommandHolder[] newArray(int size) {
                return new CommandHolder[size];
            }
        };

        public SlCommand getCommand() {
            return m_command;
        }

        public void setCommand(SlCommand command) {
            m_command = command;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Every path that yields no bytes, whether a null command, a null message, no frame or
            // an empty frame, falls through to the single zero length written at the end, which
            // readFromParcel turns back into a null command.
            if (m_command != null) {
                ZMsg commandMsg = m_command.send();
                if (commandMsg != null) {
                    // Only the first frame is taken, and pop also removes it from commandMsg.
                    ZFrame frame = commandMsg.pop();
                    if (frame != null) {
                        int size = frame.size();
                        if (size > 0) {
                            // The explicit size comes first so the reader can allocate a buffer of
                            // the right length; writeByteArray then adds its own length prefix,
                            // which readByteArray checks against that buffer. A 10-byte frame is
                            // parceled as 10, then 10 again, then the bytes.
                            parcel.writeInt(size);
                            byte[] bytes = frame.getData();
                            parcel.writeByteArray(bytes);
                            return;
                        }
                    }
                }
            }
            // 无可序列化的数据时写入长度 0
            parcel.writeInt(0);
        }

        public void readFromParcel(Parcel in) {
            // Zero is the writer's marker for no command; any other value is the frame size
            // written just before the array.
            int bytesLen = in.readInt();

            if (bytesLen == 0) {
                m_command = null;
                return;
            }
            byte[] bytes = new byte[bytesLen];
            in.readByteArray(bytes);
            // Wraps the bytes as a single-frame ZMsg, the same shape writeToParcel took its frame
            // from, and hands it to SlCommand.recv to rebuild the command.
            ZMsg commandMsg = new ZMsg();
            commandMsg.add(bytes);
            m_command = SlCommand.recv(commandMsg);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Applies the CommandHolder scheme to SlEvent: the first frame of send()'s ZMsg is parceled as
     * a length and a byte array, and SlEvent.recv rebuilds the event on read.
     */
    public static class EventHolder implements Parcelable {
        public SlEvent m_event;

        public EventHolder(SlEvent event) {
            m_event = event;
        }

        protected EventHolder(Parcel in) {
            readFromParcel(in);
        }

        public static final Creator<EventHolder> CREATOR = new Creator<EventHolder>() {
            @Override
            public EventHolder createFromParcel(Parcel in) {
                return new EventHolder(in);
            }

            @Override
            public EventHolder[] newArray(int size) {
                return new EventHolder[size];
            }
        };

        public SlEvent getEvent() {
            return m_event;
        }

        public void setEvent(SlEvent event) {
            m_event = event;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // A null event, null message, missing frame or zero-size frame all end at the zero
            // length below, which is read back as a null event.
            if (m_event != null) {
                ZMsg eventMsg = m_event.send();
                if (eventMsg != null) {
                    ZFrame frame = eventMsg.pop();
                    if (frame != null) {
                        int size = frame.size();
                        if (size > 0) {
                            // Writing size first lets readFromParcel size its buffer to match the
                            // length prefix that writeByteArray adds.
                            parcel.writeInt(size);
                            byte[] bytes = frame.getData();
                            parcel.writeByteArray(bytes);
                            return;
                        }
                    }
                }
            }
            // 无可序列化的数据时写入长度 0
            parcel.writeInt(0);
        }

        public void readFromParcel(Parcel in) {
            // Zero means no event was encoded; the holder then carries null instead of calling
            // SlEvent.recv on an empty array.
            int bytesLen = in.readInt();

            if (bytesLen == 0) {
                m_event = null;
                return;
            }
            byte[] bytes = new byte[bytesLen];
            in.readByteArray(bytes);
            // Rebuilds a one-frame ZMsg from the bytes so SlEvent.recv receives the same single
            // frame that writeToParcel took from send.
            ZMsg eventMsg = new ZMsg();
            eventMsg.add(bytes);
            m_event = SlEvent.recv(eventMsg);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
