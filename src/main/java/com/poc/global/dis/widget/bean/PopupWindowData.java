/*
 * Describes one popup menu item as an icon name, a value name and a type, and builds menus as
 * string arrays fetched by resource name, with each entry in "icon:value" form. Static builders
 * filter those arrays by role, group ownership and whether groups may be built. The instance
 * checks match an item against a fixed index of an unfiltered array by splitting that entry and
 * comparing both halves.
 */
package com.poc.global.dis.widget.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.group.GroupBuildWrapper;
import com.obsatra.xin.utils.XinCommonUtils;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowData {

    private final String iconRes;
    private final String valueRes;
    private final int type;

    public PopupWindowData(String iconRes, String valueRes, int type) {
        this.iconRes = iconRes;
        this.valueRes = valueRes;
        this.type = type;
    }

    /**
     * Type -1 marks an item created without a type.
     */
    public PopupWindowData(String iconRes, String valueRes) {
        this.iconRes = iconRes;
        this.valueRes = valueRes;
        this.type = -1;
    }

    public String getIconRes() {
        return iconRes;
    }

    public String getValueRes() {
        return valueRes;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Example: icon "a", value "b" and type 2 give {"iconRes":"a","valueRes":"b","type":"2"},
        // with the type written as a quoted string.
        return "{\"iconRes\":\"" + iconRes + "\",\"valueRes\":\"" + valueRes + "\",\"type\":\"" + type + "\"}";
    }

    public boolean isGroupMenuCreate() {
        // Uses the unfiltered group menu, so index 0 stays the first array entry whatever
        // canBuildGroup returns.
        return isSomeIcon(getGroupMenu(false), 0);
    }

    public boolean isGroupMenuJoin() {
        return isSomeIcon(getGroupMenu(false), 1);
    }

    public boolean isMemberMenuCall() {
        // getMemberMenu() passes canUserNumber false, which returns the whole array, so indexes 0
        // to 5 map to fixed entries.
        return isSomeIcon(getMemberMenu(), 0);
    }

    public boolean isMemberMenuTrack() {
        return isSomeIcon(getMemberMenu(), 1);
    }

    public boolean isMemberMenuSell() {
        return isSomeIcon(getMemberMenu(), 2);
    }

    public boolean isMemberMenuRemove() {
        return isSomeIcon(getMemberMenu(), 3);
    }

    public boolean isMemberMenuAdd() {
        return isSomeIcon(getMemberMenu(), 4);
    }

    public boolean isMemberMenuModify() {
        return isSomeIcon(getMemberMenu(), 5);
    }

    public boolean isHemisphereDefault() {
        return isSomeIcon(getHemisphereMenu(), 0);
    }

    public boolean isHemisphereNortheast() {
        return isSomeIcon(getHemisphereMenu(), 1);
    }

    public boolean isHemisphereSoutheast() {
        return isSomeIcon(getHemisphereMenu(), 2);
    }

    public boolean isHemisphereNorthwest() {
        return isSomeIcon(getHemisphereMenu(), 3);
    }

    public boolean isHemisphereSouthwest() {
        return isSomeIcon(getHemisphereMenu(), 4);
    }

    public boolean isFenceMemberGroup() {
        return isSomeIcon(getFenceMemberMenu(), 0);
    }

    public boolean isFenceMemberUser() {
        return isSomeIcon(getFenceMemberMenu(), 1);
    }

    /**
     * Any exception, such as an index past the array end or an entry with no colon, makes the
     * result false. Example: entry "x:y" matches only iconRes "x" with valueRes "y".
     */
    private boolean isSomeIcon(String[] items, int index) {
        boolean isSomeIcon;
        try {
            String[] groupMenu = splitArrayData(items[index]);
            isSomeIcon = ObjectUtils.equals(iconRes, groupMenu[0]) && ObjectUtils.equals(valueRes, groupMenu[1]);
        } catch (Exception e) {
            isSomeIcon = false;
        }
        return isSomeIcon;
    }

    /**
     * String.split drops trailing empty parts, so "x:" yields one element, and isSomeIcon returns
     * false for that entry.
     */
    public static String[] splitArrayData(String str) {
        return str.split(":");
    }

    /**
     * Role 1 gets the group menu, role 3 gets an empty menu, and any other role gets the member
     * menu.
     */
    public static String[] getGroupPopupMenu(int role, Types.Group group, boolean canUserNumber) {
        String[] menu = new String[]{};
        if (role == 1) {
            menu = PopupWindowData.getGroupMenu(true);
        } else if (role != 3) {
            menu = PopupWindowData.getMemberMenu(role, group, canUserNumber);
        }
        return menu;
    }

    public static String[] getGroupMenu(boolean useTips) {
        String[] menu = XinCommonUtils.getStringArrayByName("xin_dis_group_menu_str");
        if (!useTips) {
            return menu;
        }
        List<String> itemList = new ArrayList<>();
        for (int i = 0; i < menu.length; i++) {
            // When groups can't be built, only the first entry is left out. canBuildGroup is asked
            // once per entry.
            if (GroupBuildWrapper.getInstance().canBuildGroup()) {
                itemList.add(menu[i]);
            } else if (i != 0) {
                itemList.add(menu[i]);
            }
        }
        return itemList.toArray(new String[0]);
    }

    public static String[] getMemberMenu(int role, Types.Group group, boolean canUserNumber) {
        String[] menu = XinCommonUtils.getStringArrayByName("xin_dis_member_menu_str");
        // With canUserNumber false, the full array is returned unfiltered even for roles 1 and 3,
        // which otherwise get an empty menu.
        if (!canUserNumber) {
            return menu;
        }
        if (role == 1 || role == 3) {
            return new String[]{};
        }
        List<String> itemList = new ArrayList<>();
        for (int i = 0; i < menu.length; i++) {
            // A null group, a creator of zero or less, a creator other than this user, or role 4
            // keeps only the first two entries.
            if (role == 4 || group == null || group.creator <= 0 || group.creator != AccountWrapper.instance().getMyselfUid()) {
                // 1对1  不是群组
                // 其他角色调度员
                if (i < 2) {
                    // 跟踪或呼叫
                    itemList.add(menu[i]);
                }
            } else {
                // 群组
                // 是群主
                if (AccountWrapper.instance().getRole() == 3) {
                    // 首席调度员
                    itemList.add(menu[i]);
                } else {
                    // 其他角色调度员
                    if (i != 4) {
                        // Example: with six entries, in the user's own group and with an account
                        // role other than 3, entries 0, 1, 2, 3 and 5 are kept.
                        itemList.add(menu[i]);
                    }
                }
            }
        }
        return itemList.toArray(new String[0]);
    }

    public static String[] getMemberMenu() {
        return getMemberMenu(0, null, false);
    }

    public static String[] getHemisphereMenu() {
        return XinCommonUtils.getStringArrayByName("xin_dis_hemisphere_str");
    }

    public static String[] getFenceMemberMenu() {
        return XinCommonUtils.getStringArrayByName("xin_dis_fence_member_type_str");
    }
}
