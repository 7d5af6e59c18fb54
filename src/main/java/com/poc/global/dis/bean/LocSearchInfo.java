/*
 * Entry of a location search list: either a user (type 1), a group (type 0), or a bare type with
 * no payload. getPopupData turns it into a PopupWindowData carrying the id as a string, the
 * display name and a type code.
 */
package com.poc.global.dis.bean;

import com.poc.global.dis.widget.bean.PopupWindowData;
import com.ixlanex.slclient.Types;

public class LocSearchInfo {
    /**
     * All three fields are final, so an instance never changes after construction.
     */
    private final int type;//1-成员列表,0-群组列表
    private final Types.Group group;
    private final Types.User user;

    public LocSearchInfo(Types.User user) {
        this.type = 1;
        this.user = user;
        this.group = null;
    }

    public LocSearchInfo(Types.Group group) {
        this.type = 0;
        this.user = null;
        this.group = group;
    }

    /**
     * Creates an entry with no group or user, so getPopupData returns empty id and name for it.
     */
    public LocSearchInfo(int type) {
        this.type = type;
        this.group = null;
        this.user = null;
    }

    public int getType() {
        return type;
    }

    public Types.Group getGroup() {
        return group;
    }

    public Types.User getUser() {
        return user;
    }

    /**
     * For example, a group with gid 12 gives ("12", its name, 0). A type without its matching
     * object gives ("", "", type).
     */
    public PopupWindowData getPopupData() {
        if (type == 0 && group != null) {
            return new PopupWindowData("" + group.gid, group.name, 0);
        } else if (type == 1 && user != null) {
            return new PopupWindowData("" + user.uid, user.name, 1);
        }
        return new PopupWindowData("", "", type);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n{");
        sb.append("\"type\":").append(type);
        sb.append(",\"group\":").append(group);
        sb.append(",\"user\":").append(user);
        sb.append("}");
        return sb.toString();
    }
}
