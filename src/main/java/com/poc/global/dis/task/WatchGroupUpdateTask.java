/*
 * Picks, from the groups currently shown, the entries named by a group event's updated and removed
 * ids. The ids are merged into one ordered list without duplicates. For each id, the first
 * DisGroupMember whose group has that gid is taken, so the result follows id order and ids with no
 * shown group are skipped.
 */
package com.poc.global.dis.task;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.poc.global.dis.bean.DisGroupMember;
import com.ixlanex.slclient.SlEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class WatchGroupUpdateTask extends ThreadUtils.SimpleTask<List<DisGroupMember>> {
    private final SlEvent groupEvent;
    private final List<DisGroupMember> groupMemberList;

    public WatchGroupUpdateTask(SlEvent groupEvent,
                                List<DisGroupMember> groupMemberList) {
        this.groupEvent = groupEvent;
        this.groupMemberList = groupMemberList;
    }

    @Override
    public List<DisGroupMember> doInBackground() {
        List<DisGroupMember> list = new ArrayList<>();
        List<Long> gidList = new ArrayList<>();
        // With no shown entries the event is not read and an empty list comes back.
        if (ObjectUtils.isNotEmpty(groupMemberList)) {
            gidList = getEventIdList(groupEvent.update_id_list(), gidList);
            gidList = getEventIdList(groupEvent.remove_id_list(), gidList);
            for (Long gid : gidList) {
                for (DisGroupMember member : groupMemberList) {
                    if (member.getGroup() != null && member.getGroup().gid == gid) {
                        list.add(member);
                        break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns a new list: the ids already gathered, followed by each parsed id not yet present.
     * For example, update [3,5] and remove [5,8] give [3,5,8]. A non-numeric id throws
     * NumberFormatException.
     */
    private List<Long> getEventIdList(List<String> gidStrList, List<Long> gidList) {
        List<Long> list = new ArrayList<>(gidList);
        if (ObjectUtils.isNotEmpty(gidStrList)) {
            for (String gids : gidStrList) {
                if (!list.contains(Long.parseLong(gids))) {
                    list.add(Long.parseLong(gids));
                }
            }
        }
        return list;
    }
}
