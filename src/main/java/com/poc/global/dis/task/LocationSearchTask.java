/*
 * Finds a group (type 0) or a user (type 1) whose name exactly and case-sensitively equals the
 * keyword. The first match is returned wrapped in LocSearchInfo.
 */
package com.poc.global.dis.task;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.xin.utils.XinCommandWrapper;
import com.poc.global.dis.bean.LocSearchInfo;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.ixlanex.slclient.Types;

import java.util.List;

public abstract class LocationSearchTask extends ThreadUtils.SimpleTask<LocSearchInfo> {
    private final int type;
    private final String keyWord;

    public LocationSearchTask(int type, String keyWord) {
        this.type = type;
        this.keyWord = keyWord;
    }

    @Override
    public LocSearchInfo doInBackground() {
        // An empty keyword gives null. Otherwise, no match or any other type gives a LocSearchInfo
        // holding only the type.
        if (ObjectUtils.isNotEmpty(keyWord)) {
            if (type == 0) {
                List<Types.Group> list = GroupWrapper.instance().getGroupList();
                for (Types.Group group : list) {
                    if (group != null && group.name.equals(keyWord)) {
                        return new LocSearchInfo(group);
                    }
                }
            } else if (type == 1) {
                List<Types.Member> list = XinCommandWrapper.getAllMemberList();
                for (Types.Member member : list) {
                    // Members without a user are skipped.
                    if (member != null && member.user != null && member.user.name.equals(keyWord)) {
                        return new LocSearchInfo(member.user);
                    }
                }
            }
            return new LocSearchInfo(type);
        }
        return null;
    }
}
