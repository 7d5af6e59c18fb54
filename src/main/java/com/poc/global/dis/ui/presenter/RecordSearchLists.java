package com.poc.global.dis.ui.presenter;

import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.ixlanex.slclient.Types;
import com.poc.global.dis.bean.RecordSearchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter lists of the record screens: an "all" item, then groups or users.
 */
final class RecordSearchLists {

    private RecordSearchLists() {
    }

    // "All groups" and the groups of the account
    static List<RecordSearchItem> groups() {
        List<RecordSearchItem> list = new ArrayList<>();
        list.add(new RecordSearchItem(1));
        for (Types.Group group : GroupWrapper.instance().getGroupList()) {
            if (group != null) {
                list.add(new RecordSearchItem(group));
            }
        }
        return list;
    }

    // the "all" item of allType, then the members of the chosen group (all users when none is chosen)
    static List<RecordSearchItem> users(int allType, RecordSearchItem group) {
        List<RecordSearchItem> list = new ArrayList<>();
        list.add(new RecordSearchItem(allType));
        List<Types.Member> members = group != null && group.getGroup() != null
                ? MemberWrapper.instance().getMemberList(group.getGroupId(), false)
                : MemberWrapper.instance().getAllMemberList();
        for (Types.Member member : members) {
            if (member != null && member.user != null) {
                list.add(new RecordSearchItem(member.user));
            }
        }
        return list;
    }
}
