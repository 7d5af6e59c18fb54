/*
 * Holds one row of the group screens: either a group with its member counts (page type 1), or a
 * member within a group. A member row uses page type 2, or 3 when the group is temporary. Name and
 * status getters read from the group or the member's user, whichever applies, and return "" or
 * false when data is absent. equals compares page type, the counts and chosen group and user
 * fields rather than object identity.
 */
package com.poc.global.dis.bean;

import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.ixlanex.slclient.Types;

import java.util.Objects;

public class DisGroupMember {

    /**
     * Always set by the constructors; null only if passed or set that way.
     */
    private Types.Group group;

    /**
     * Null for group rows built by the first two constructors.
     */
    private Types.Member member;

    //1-组列表,2-成员列表,3-临时组成员列表
    private int pageType;

    /**
     * The counts are filled only by the array constructor or setters. They stay 0 for member rows.
     */
    private int allCount;

    private int onLineCount;

    private int inGroupCount;

    private String inviteCode;

    public DisGroupMember(Types.Group group) {
        this.group = group;
        this.member = null;
        this.pageType = 1;
        this.onLineCount = 0;
        this.allCount = 0;
        this.inGroupCount = 0;
    }

    /**
     * argInts is read as online, total, in-group, so it needs at least three elements or an
     * ArrayIndexOutOfBoundsException follows.
     */
    public DisGroupMember(Types.Group group, int[] argInts) {
        this.group = group;
        this.member = null;
        this.pageType = 1;
        this.onLineCount = argInts[0];
        this.allCount = argInts[1];
        this.inGroupCount = argInts[2];
    }

    public DisGroupMember(Types.Group group, Types.Member member) {
        this.group = group;
        this.member = member;
        // The page type follows from the group itself: 3 when GroupWrapper reports a temporary
        // group, otherwise 2.
        this.pageType = GroupWrapper.instance().isTempGroup(group) ? 3 : 2;
    }

    public Types.Group getGroup() {
        return group;
    }

    public void setGroup(Types.Group group) {
        this.group = group;
    }

    public Types.Member getMember() {
        return member;
    }

    public void setMember(Types.Member member) {
        this.member = member;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getOnLineCount() {
        return onLineCount;
    }

    public void setOnLineCount(int onLineCount) {
        this.onLineCount = onLineCount;
    }

    public int getInGroupCount() {
        return inGroupCount;
    }

    public void setInGroupCount(int inGroupCount) {
        this.inGroupCount = inGroupCount;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Page type 1 with a group returns the group name. Otherwise it returns the member's user
     * name, and "" when that is missing.
     */
    public String getName() {
        if (pageType == 1 && group != null) {
            return group.name;
        }
        if (member != null && member.user != null) {
            return member.user.name;
        }
        return "";
    }

    /**
     * True only when a member with a user is present and that user's role is 3.
     */
    public boolean isDispatcher() {
        return member != null
                && member.user != null
                && member.user.role == 3;
    }

    public boolean isOnLine() {
        return member != null
                && member.user != null
                && member.user.online;
    }

    public boolean isInGroup() {
        // Reads the member's own ingroup flag, not the user's online state.
        return member != null && member.ingroup;
    }

    //检测当前的成员是否为说话人
    public boolean isSpeakInGroup() {
        // True only when the top-level speaking entry is not idle and its user and group ids match
        // this member's uid and this group's gid. Any exception yields false.
        try {
            if (member == null || group == null || member.user == null) {
                return false;
            }
            SpeakingStatusWrapper.SpeakingStatusEntity speakingEntity =
                    SpeakingStatusWrapper.instance().topLevelSpeaking();
            return !(speakingEntity == null || speakingEntity.idle)
                    && speakingEntity.userId == member.user.uid
                    && group != null && group.gid == speakingEntity.groupId;
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isAudioDisable() {
        try {
            // A member without a user throws inside the try and ends up returning false.
            if (member != null && !member.user.audio_enabled) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isGroupCreator() {
        try {
            // Requires the group's type to be 1. A null member, user or group throws and is turned
            // into false.
            if (member.user.uid == group.creator
                    && group.type == 1) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DisGroupMember groupMember = (DisGroupMember) obj;
        // Page type and the three counts are checked first, since a difference there settles the
        // result.
        if (pageType != groupMember.getPageType()
                || allCount != groupMember.getAllCount()
                || onLineCount != groupMember.getOnLineCount()
                || inGroupCount != groupMember.getInGroupCount()) {
            return false;
        }
        // Groups count as equal when both are null, or both are present with the same gid, name
        // and creator.
        boolean equalsGroup = !(group == null && groupMember.group != null
                || (group != null && groupMember.group == null)
                || (group != null
                && (group.gid != groupMember.group.gid
                || !Objects.equals(group.name, groupMember.group.name)
                || group.creator != groupMember.group.creator)));
        // Members count as equal when both are null, or both have null users, or both users match
        // on every field listed. The member's ingroup flag is not compared.
        boolean equalsMember = !(member == null && groupMember.member != null
                || (member != null && groupMember.member == null)
                || (member != null && (member.user == null) != (groupMember.member.user == null))
                || (member != null && member.user != null
                && (member.user.uid != groupMember.member.user.uid
                || member.user.department != groupMember.member.user.department
                || !Objects.equals(member.user.name, groupMember.member.user.name)
                || member.user.role != groupMember.member.user.role
                || !Objects.equals(member.user.online, groupMember.member.user.online)
                || !Objects.equals(member.user.audio_enabled, groupMember.member.user.audio_enabled)
                || !Objects.equals(member.user.location_enabled, groupMember.member.user.location_enabled)
                || member.user.current_group != groupMember.member.user.current_group)));
        return equalsGroup && equalsMember;
    }

    @Override
    public int hashCode() {
        // Uses the group and member objects themselves, whereas equals compares selected fields of
        // them.
        return Objects.hash(group, member, pageType, allCount, onLineCount, inGroupCount);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n{");
        sb.append("\"group\":").append(group);
        sb.append(",\"member\":").append(member);
        sb.append(",\"pageType\":").append(pageType);
        sb.append(",\"allCount\":").append(allCount);
        sb.append(",\"onLineCount\":").append(onLineCount);
        sb.append(",\"inGroupCount\":").append(inGroupCount);
        sb.append("}\n");
        return sb.toString();
    }
}
