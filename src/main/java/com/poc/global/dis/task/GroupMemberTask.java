/*
 * Builds, on a background thread, either a list of group summaries or a list of members, and
 * reports whether it differs from the list already shown. Type 1 yields group entries, each with
 * counts from getMemberCount. Types 4 and 5 start from all members, and type 5 removes the members
 * of showGroup. Any other type lists showGroup's members. The result bean carries the new list,
 * showGroup, and a flag that is true when the list equals oldData element by element.
 */
package com.poc.global.dis.task;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.xin.utils.XinCommandWrapper;
import com.poc.global.dis.bean.DisGroupMember;
import com.poc.global.dis.task.bean.GroupMemberTaskBean;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupMemberTask extends ThreadUtils.Task<GroupMemberTaskBean> {
    private final int type;
    private final List<DisGroupMember> oldData;
    private final Types.Group showGroup;

    public GroupMemberTask(int type, List<DisGroupMember> oldData, Types.Group showGroup) {
        this.type = type;
        this.oldData = oldData;
        this.showGroup = showGroup;
    }

    @Override
    public GroupMemberTaskBean doInBackground() {
        try {
            // Waits 200 ms before reading member data; an interrupt just ends the wait early.
            Thread.sleep(200);
        } catch (Exception e) {
        }

        List<DisGroupMember> list = new ArrayList<>();
        // The resulting order is the all-members entry, the current group, the self-created groups
        // (creator > 0) in their original order, then the rest. For example, current group C with
        // groups [A(0), B(5), D(7)] gives [all, C, B, D, A].
        if (type == 1) {
            //顶部第一个放所有成员的人数统计
            list.add(new DisGroupMember(null, getMemberCount(null)));
            //顶部第二个放当前群的人数统计
            Types.Group createGroup = GroupWrapper.instance().getCurrentGroup(true);
            List<Types.Group> allGroup = GroupWrapper.instance().getGroupList();
            if (createGroup != null) {
                list.add(new DisGroupMember(createGroup, getMemberCount(createGroup)));
                // Removed so that the current group is not listed twice.
                allGroup.remove(createGroup);
            }
            if (ObjectUtils.isNotEmpty(allGroup)) {
                // index starts right after the fixed entries (1 or 2) and advances with each
                // self-created group, which keeps those groups ahead of the appended ones.
                int index = list.size();
                for (Types.Group group : allGroup) {
                    if (group.creator > 0L) {
                        //如果是自建的组，插入到其余群组的前面
                        list.add(index, new DisGroupMember(group, getMemberCount(group)));
                        index++;
                    } else {
                        list.add(new DisGroupMember(group, getMemberCount(group)));
                    }
                }
            }
        } else {
            List<Types.Member> memberList = new ArrayList<>();
            if (type == 4 || type == 5) {
                //展示全部成员
                //类型5时移除本群的成员
                memberList = XinCommandWrapper.getAllMemberList();
                if (type == 5 && showGroup != null) {
                    for (Types.Member member : MemberWrapper.instance().getMemberList(showGroup.gid, true)) {
                        if (member != null) {
                            // remove relies on Member equality to drop the shown group's members.
                            memberList.remove(member);
                        }
                    }
                }
            } else {
                if (showGroup != null) {
                    memberList = MemberWrapper.instance().getMemberList(showGroup.gid, true);
                }
            }

            if (ObjectUtils.isNotEmpty(memberList)) {
                for (Types.Member member : memberList) {
                    // The current account is never listed, and duplicates are skipped using
                    // DisGroupMember equality.
                    if (!AccountWrapper.instance().isMySelf(member)) {
                        DisGroupMember m = new DisGroupMember(showGroup, member);
                        if (!list.contains(m)) {
                            m.setPageType(type);
                            list.add(m);
                        }
                    }
                }
            }
        }

        return new GroupMemberTaskBean(ObjectUtils.equals(list, oldData), list, showGroup);
    }

    /**
     * Task requires these callbacks. Both are empty, so a failure or cancellation delivers nothing
     * to the caller.
     */
    @Override
    public void onFail(Throwable t) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * 返回 {在线人数, 总人数(不含自己), 在群人数}
     */
    private int[] getMemberCount(Types.Group group) {
        List<Types.Member> memberList = null;
        if (group == null) {
            //全部成员
            memberList = XinCommandWrapper.getAllMemberList();
        } else {
            memberList = MemberWrapper.instance().getMemberList(group.gid, true);
        }

        // A null or empty member list counts as zero members.
        memberList = ObjectUtils.isEmpty(memberList) ? new ArrayList<>() : memberList;
        int online = 0, all = 0, ingroup = 0;
        for (Types.Member member : memberList) {
            if (!AccountWrapper.instance().isMySelf(member)) {
                try {
                    // A member without a user throws here and is simply not counted as online.
                    if (member.user.online) {
                        online++;
                    }
                } catch (Exception e) {
                }
                if (member.ingroup) {
                    ingroup++;
                }
            }
        }
        // The total is the list size minus one, floored at zero. For example, 5 members with 2
        // others online and 3 others in the group give {2, 4, 3}.
        all = Math.max(0, memberList.size() - 1);
        return new int[]{online, all, ingroup};
    }
}
