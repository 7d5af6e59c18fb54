/*
 * Lazily created singleton that sends group-management requests, covering creation, membership,
 * ownership, invite codes, exit and renaming, as HTTP POSTs to a host read from configuration
 * joined with an endpoint path. Each request carries the current user's uid from AccountWrapper,
 * as "creator" or "uId", plus the group id or other fields the operation needs. Results go to an
 * optional OnGroupListener: onGetData on success, onError with the server code and message, and
 * each server error is also logged under one tag. Overloads taking Types.Group, Member or User
 * objects check for null or empty input, report code -1 through the listener without sending
 * anything, and otherwise delegate to the id-based methods.
 */
package com.obsatra.xin.group;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.base.XinIView;
import com.obsatra.xin.group.bean.CreateGroupInfo;
import com.obsatra.xin.group.listener.OnGroupListener;
import com.obsatra.xin.network.HttpManager;
import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.lzy.okgo.model.HttpParams;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.ixlanex.slclient.Types;

import java.util.List;

public class GroupBuildWrapper {

    /**
     * volatile makes sure a thread that sees a non-null reference also sees the fully constructed
     * object, which the unlocked first check in getInstance relies on.
     */
    private static volatile GroupBuildWrapper instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static GroupBuildWrapper getInstance() {
        if (instance == null) {
            synchronized (GroupBuildWrapper.class) {
                if (instance == null) {
                    instance = new GroupBuildWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private GroupBuildWrapper() {}

    private String getUrl(String part) {
        // Full endpoint URL is the configured "profile"/"group_host" string with the path
        // appended, e.g. a host value H and part "/group/addGroup" give H/group/addGroup; no
        // separator is inserted, so part must begin with "/".
        return RWWrapper.getConfigString("profile", "group_host", true, false) + part;
    }

    /**
     * 查询是否有群建权限
     */
    public boolean canBuildGroup() {
        // The answer comes from the XinHttpUtils singleton; this class sends no request of its own
        // here.
        return XinHttpUtils.getInstance().canBuildGroup();
    }

    /**
     * 新建群组
     */
    public <V extends XinIView> void
    createGroup(V reqView, String groupName, OnGroupListener<CreateGroupInfo> groupListener, long... memberUids) {
        // Unlike the member and rename methods, nothing is validated before building params; the
        // request is always sent.
        HttpParams params = new HttpParams();
        params.put("creator", AccountWrapper.instance().getMyselfUid()); //创建人
        // A null or empty name leaves the "groupName" field out entirely rather than sending it
        // blank.
        if (ObjectUtils.isNotEmpty(groupName)) {
            params.put("groupName", groupName); //群名字
        }
        // Members are optional here: with no uids the request still goes out, just without a
        // "members" field, whereas addGroupMember refuses an empty list.
        if (ObjectUtils.isNotEmpty(memberUids)) {
            String ids = "";
            for (long memberUid : memberUids) {
                // A comma is added only once ids already holds something, so uids 3, 7, 9 build
                // "3,7,9" with no leading or trailing comma.
                if (ObjectUtils.isNotEmpty(ids)) {
                    ids += ",";
                }
                ids += memberUid;
            }
            params.put("members", ids); //成员列表, 多个用逗号分隔
        }
        // The response is parsed into CreateGroupInfo via its getType, while every other request
        // in this class expects a plain String.
        HttpManager.getInstance().requestPost(getUrl("/group/addGroup"),
                CreateGroupInfo.getType(), params, reqView,
                new HttpStateListener.Adapter<CreateGroupInfo>() {
                    @Override
                    public void onSuccess(CreateGroupInfo info) {
                        // The listener is optional; with null, the parsed result is simply
                        // dropped.
                        if (null != groupListener) {
                            groupListener.onGetData(info);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (null != groupListener) {
                            groupListener.onError(code, msg);
                        }

                        // Logging happens whether or not a listener was given, so server failures
                        // stay visible in the log.
                        LogManger.error("LOG_TAG_GROUP_BUILD", "create group error, code["
                                + code + "]/msg=[" + msg + "]");
                    }

                    @Override
                    public int getSuccessCode() {
                        // Declares 0 as this request's success code; each request in this class
                        // uses the same value.
                        return 0;
                    }
                });
    }

    /**
     * 添加群成员
     */
    public <V extends XinIView> void
    addGroupMember(V reqView, long groupId, OnGroupListener<String> groupListener, long... userIds) {
        // Group id is not checked here; only the id list decides whether a request is made.
        HttpParams params = new HttpParams();
        params.put("creator", AccountWrapper.instance().getMyselfUid()); //创建人
        params.put("cgId", groupId); //群id
        // A null or empty id array sends nothing and reports -1 "userIds is null" to the listener
        // instead.
        if (ObjectUtils.isNotEmpty(userIds)) {
            String ids = "";
            for (long userId : userIds) {
                if (ObjectUtils.isNotEmpty(ids)) {
                    ids += ",";
                }
                ids += userId;
            }
            // Same comma joining as in createGroup, e.g. ids 12 and 40 become "12,40".
            params.put("members", ids); //成员列表, 多个用逗号分隔
            // Response body is taken as a String and passed to the listener unchanged.
            HttpManager.getInstance().requestPost(getUrl("/group/addMembers"),
                    HttpManager.getStringType(), params, reqView,
                    new HttpStateListener.Adapter<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (null != groupListener) {
                                groupListener.onGetData(result);
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            if (null != groupListener) {
                                groupListener.onError(code, msg);
                            }
                            // Logged even when the listener is null, matching the other error
                            // paths.
                            LogManger.error("LOG_TAG_GROUP_BUILD", "add group member error, code["
                                    + code + "]/msg=[" + msg + "]");
                        }

                        @Override
                        public int getSuccessCode() {
                            return 0;
                        }
                    });
        } else {
            // Local validation failure: code -1 never reaches the log, only the listener.
            if (null != groupListener) {
                groupListener.onError(-1, "userIds is null");
            }
        }
    }

    /**
     * 添加群成员
     */
    public <V extends XinIView> void
    addGroupMember(V reqView, Types.Group group, List<Types.Member> memberList, OnGroupListener<String> groupListener) {
        // Checks run in order, group first, so a null group and an empty list together report only
        // "group is null".
        if (null == group) {
            if (null != groupListener) {
                groupListener.onError(-1, "group is null");
            }
            return;
        }
        // Covers both a null list and a list of size 0.
        if (ObjectUtils.isEmpty(memberList)) {
            if (null != groupListener) {
                groupListener.onError(-1, "memberList is null");
            }
            return;
        }
        // Takes user.uid from each member in list order, so two members with uids 5 and 8 give {5,
        // 8} and end up as "5,8".
        long[] userIds = new long[memberList.size()];
        for (int i = 0; i < memberList.size(); i++) {
            userIds[i] = memberList.get(i).user.uid;
        }
        // Uses the group's gid as the id; all further validation and the request happen in the
        // id-based overload.
        addGroupMember(reqView, group.gid, groupListener, userIds);
    }


    /**
     * 移除群成员
     */
    public <V extends XinIView> void
    removeGroupMember(V reqView, long groupId, OnGroupListener<String> groupListener, long... userIds) {
        // Sends the same field layout as addGroupMember, "creator", "cgId", "members", but to the
        // removal endpoint.
        HttpParams params = new HttpParams();
        params.put("creator", AccountWrapper.instance().getMyselfUid()); //创建人
        params.put("cgId", groupId); //群id
        // An empty or null id array fails locally with -1 and no request is sent.
        if (ObjectUtils.isNotEmpty(userIds)) {
            String ids = "";
            for (long userId : userIds) {
                if (ObjectUtils.isNotEmpty(ids)) {
                    ids += ",";
                }
                ids += userId;
            }
            // Ids joined with commas, e.g. a single uid 21 gives "21" with no comma.
            params.put("members", ids); //成员列表, 多个用逗号分隔
            HttpManager.getInstance().requestPost(getUrl("/group/removeMember"),
                    HttpManager.getStringType(), params, reqView,
                    new HttpStateListener.Adapter<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (null != groupListener) {
                                groupListener.onGetData(result);
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            if (null != groupListener) {
                                groupListener.onError(code, msg);
                            }
                            // Server failures are logged under the shared group tag in addition to
                            // reaching the listener.
                            LogManger.error("LOG_TAG_GROUP_BUILD", "remove group member error, code["
                                    + code + "]/msg=[" + msg + "]");
                        }

                        @Override
                        public int getSuccessCode() {
                            return 0;
                        }
                    });
        } else {
            // Same local -1 error as addGroupMember's empty-list path.
            if (null != groupListener) {
                groupListener.onError(-1, "userIds is null");
            }
        }
    }

    /**
     * 移除群成员
     */
    public <V extends XinIView> void
    removeGroupMember(V reqView, Types.Group group, List<Types.Member> memberList, OnGroupListener<String> groupListener) {
        // Object overload: rejects a null group, then an empty member list, before delegating by
        // gid.
        if (null == group) {
            if (null != groupListener) {
                groupListener.onError(-1, "group is null");
            }
            return;
        }
        if (ObjectUtils.isEmpty(memberList)) {
            if (null != groupListener) {
                groupListener.onError(-1, "memberList is null");
            }
            return;
        }
        // Builds the uid array from member.user.uid in list order.
        long[] userIds = new long[memberList.size()];
        for (int i = 0; i < memberList.size(); i++) {
            userIds[i] = memberList.get(i).user.uid;
        }
        // Delegates to the id-based removeGroupMember, which performs the request.
        removeGroupMember(reqView, group.gid, groupListener, userIds);
    }

    /**
     * 删除群组
     */
    public <V extends XinIView> void
    deleteGroup(V reqView, long groupId, OnGroupListener<String> groupListener) {
        // Only the requesting user and the group id are sent; no local checks are made on groupId.
        HttpParams params = new HttpParams();
        params.put("creator", AccountWrapper.instance().getMyselfUid()); //创建人
        params.put("cgId", groupId); //群id
        HttpManager.getInstance().requestPost(getUrl("/group/deleteGroup"),
                HttpManager.getStringType(), params, reqView,
                new HttpStateListener.Adapter<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (null != groupListener) {
                            groupListener.onGetData(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (null != groupListener) {
                            groupListener.onError(code, msg);
                        }

                        // Error logged regardless of whether a listener is present.
                        LogManger.error("LOG_TAG_GROUP_BUILD", "delete group error, code["
                                + code + "]/msg=[" + msg + "]");
                    }

                    @Override
                    public int getSuccessCode() {
                        // Same success code 0 as every other request here.
                        return 0;
                    }
                });
    }

    /**
     * 删除群组
     */
    public <V extends XinIView> void
    deleteGroup(V reqView, Types.Group group, OnGroupListener<String> groupListener) {
        // Only a null group is rejected locally; anything else is delegated by gid.
        if (null == group) {
            if (null != groupListener) {
                groupListener.onError(-1, "group is null");
            }
            return;
        }
        deleteGroup(reqView, group.gid, groupListener);
    }

    /**
     * 转让群主
     */
    public <V extends XinIView> void
    changeGroupLeader(V reqView, long groupId, long newCreatorId, OnGroupListener<String> groupListener) {
        // Needs both the current owner as "creator" and the target as "newCreator"; neither id is
        // checked locally.
        HttpParams params = new HttpParams();
        params.put("creator", AccountWrapper.instance().getMyselfUid()); //当前群主
        params.put("cgId", groupId); //群id
        // Id of the user taking over ownership.
        params.put("newCreator", newCreatorId); //新的群主
        HttpManager.getInstance().requestPost(getUrl("/group/updateOwner"),
                HttpManager.getStringType(), params, reqView,
                new HttpStateListener.Adapter<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (null != groupListener) {
                            groupListener.onGetData(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (null != groupListener) {
                            groupListener.onError(code, msg);
                        }
                        // Server errors are logged with code and message besides being passed to
                        // the listener.
                        LogManger.error("LOG_TAG_GROUP_BUILD", "change group leader error, code["
                                + code + "]/msg=[" + msg + "]");
                    }

                    @Override
                    public int getSuccessCode() {
                        return 0;
                    }
                });
    }

    /**
     * 转让群主
     */
    public <V extends XinIView> void
    changeGroupLeader(V reqView, Types.Group group, Types.User leader, OnGroupListener<String> groupListener) {
        // Null checks run group first, then leader; the first failure alone is reported.
        if (null == group) {
            if (null != groupListener) {
                groupListener.onError(-1, "group is null");
            }
            return;
        }
        // Also catches a Member whose user is null, because the Member overload passes
        // newLeader.user straight through.
        if (null == leader) {
            if (null != groupListener) {
                groupListener.onError(-1, "leader is null");
            }
            return;
        }
        // Delegates with the group's gid and the user's uid.
        changeGroupLeader(reqView, group.gid, leader.uid, groupListener);
    }

    /**
     * 转让群主
     */
    public <V extends XinIView> void
    changeGroupLeader(V reqView, Types.Group group, Types.Member newLeader, OnGroupListener<String> groupListener) {
        // Only the member is checked here; a null group is left to the User overload, which
        // reports "group is null".
        if (null == newLeader) {
            if (null != groupListener) {
                groupListener.onError(-1, "leader is null");
            }
            return;
        }
        // Passes the member's user, so a member without a user ends in the "leader is null" error
        // at the next level.
        changeGroupLeader(reqView, group, newLeader.user, groupListener);
    }

    /**
     * 获取群邀请码
     */
    public <V extends XinIView> void
    questInviteCode(V reqView, long groupId, OnGroupListener<String> groupListener) {
        // Uses the key "uId" for the current user instead of "creator", as do joinGroupByCode and
        // exitGroup.
        HttpParams params = new HttpParams();
        params.put("uId", AccountWrapper.instance().getMyselfUid()); //当前用户
        params.put("cgId", groupId); //群id
        // Endpoint lies under "/code" rather than "/group"; the String result is handed to the
        // listener unchanged.
        HttpManager.getInstance().requestPost(getUrl("/code/getCode"),
                HttpManager.getStringType(), params, reqView,
                new HttpStateListener.Adapter<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (null != groupListener) {
                            groupListener.onGetData(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (null != groupListener) {
                            groupListener.onError(code, msg);
                        }
                        // Logged under the same tag as the other group operations.
                        LogManger.error("LOG_TAG_GROUP_BUILD", "query group code error, code["
                                + code + "]/msg=[" + msg + "]");
                    }

                    @Override
                    public int getSuccessCode() {
                        return 0;
                    }
                });
    }

    /**
     * 通过邀请码加群
     */
    public <V extends XinIView> void
    joinGroupByCode(V reqView, String inviteCode, OnGroupListener<String> groupListener) {
        // An empty or null code is rejected locally with -1 before any params are built.
        if (ObjectUtils.isEmpty(inviteCode)) {
            if (null != groupListener) {
                groupListener.onError(-1, "invite code is null");
            }
            return;
        }
        // Only the user and the code are sent; no group id is part of this request.
        HttpParams params = new HttpParams();
        params.put("uId", AccountWrapper.instance().getMyselfUid()); //当前用户
        params.put("code", inviteCode); //群组邀请码
        HttpManager.getInstance().requestPost(getUrl("/code/joinGroup"),
                HttpManager.getStringType(), params, reqView,
                new HttpStateListener.Adapter<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (null != groupListener) {
                            groupListener.onGetData(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (null != groupListener) {
                            groupListener.onError(code, msg);
                        }
                        // Server-side failures are logged with their code and message.
                        LogManger.error("LOG_TAG_GROUP_BUILD", "join group by code error, code["
                                + code + "]/msg=[" + msg + "]");
                    }

                    @Override
                    public int getSuccessCode() {
                        return 0;
                    }
                });
    }

    /**
     * 退出群组
     */
    public <V extends XinIView> void
    exitGroup(V reqView, long groupId, OnGroupListener<String> groupListener) {
        // No local checks; the current user's uid and group id are always sent.
        HttpParams params = new HttpParams();
        params.put("uId", AccountWrapper.instance().getMyselfUid()); //当前用户
        params.put("cgId", groupId); //群id
        // Path "/group/autoExit" is the exit endpoint used for the current user.
        HttpManager.getInstance().requestPost(getUrl("/group/autoExit"),
                HttpManager.getStringType(), params, reqView,
                new HttpStateListener.Adapter<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (null != groupListener) {
                            groupListener.onGetData(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (null != groupListener) {
                            groupListener.onError(code, msg);
                        }

                        // Logged whether or not a listener was given.
                        LogManger.error("LOG_TAG_GROUP_BUILD", "exit group error, code[" + code
                                + "]/msg=[" + msg + "]");
                    }

                    @Override
                    public int getSuccessCode() {
                        return 0;
                    }
                });
    }

    /**
     * 退出群组
     */
    public <V extends XinIView> void
    exitGroup(V reqView, Types.Group group, OnGroupListener<String> groupListener) {
        // Null group fails locally with -1; otherwise delegates by gid.
        if (null == group) {
            if (null != groupListener) {
                groupListener.onError(-1, "group is null");
            }
            return;
        }
        exitGroup(reqView, group.gid, groupListener);
    }

    /**
     * 修改群名字
     */
    public <V extends XinIView> void
    modifyGroupName(V reqView, String groupName, long groupId, OnGroupListener<String> groupListener) {
        // Here an empty name is an error, unlike createGroup where it is just left out of the
        // request.
        if (ObjectUtils.isEmpty(groupName)) {
            if (null != groupListener) {
                groupListener.onError(-1, "Group Name is null");
            }
            return;
        }
        // Sends the requesting user as "creator" together with the group id and the new name.
        HttpParams params = new HttpParams();
        params.put("creator", AccountWrapper.instance().getMyselfUid()); //创建人
        params.put("cgId", groupId); //群id
        params.put("groupName", groupName); //群名字
        HttpManager.getInstance().requestPost(getUrl("/group/updateGroupName"),
                HttpManager.getStringType(), params, reqView,
                new HttpStateListener.Adapter<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (null != groupListener) {
                            groupListener.onGetData(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (null != groupListener) {
                            groupListener.onError(code, msg);
                        }
                        // Server error is logged under the shared group tag.
                        LogManger.error("LOG_TAG_GROUP_BUILD", "modify group name by code error, code["
                                + code + "]/msg=[" + msg + "]");
                    }

                    @Override
                    public int getSuccessCode() {
                        // Success code 0, as for every request in this class.
                        return 0;
                    }
                });
    }
}
