package com.obsatra.xin.thread;

import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.xin.utils.XinCommandWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Finds the uids whose locations the map shows: the searched user, the members of the searched
 * group, or every member. onSuccess gets them comma-joined on the main thread; null when the
 * engine gave no list, "" when it had no one.
 */
public abstract class SearchLocationThread extends ThreadUtils.SimpleTask<String> {

    private final Types.Group group;
    private final Types.User user;

    public SearchLocationThread(Types.Group group, Types.User user) {
        this.group = group;
        this.user = user;
    }

    @Override
    public String doInBackground() {
        if (user != null) {
            return String.valueOf(user.uid);
        }
        List<Types.Member> members = group != null
                ? MemberWrapper.instance().getMemberList(group.gid, true)
                : XinCommandWrapper.getAllMemberList();
        if (members == null) {
            return null;
        }
        StringBuilder ids = new StringBuilder();
        for (Types.Member member : members) {
            if (member == null || member.user == null) {
                continue;
            }
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(member.user.uid);
        }
        return ids.toString();
    }

    @Override
    public abstract void onSuccess(String userIds);
}
