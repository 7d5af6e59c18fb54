/*
 * Singleton plus static helpers for the "xin" configuration section: list touch mode,
 * return-to-home, small-screen text size and the key codes for building a group. checkGroupSureKey
 * is the only member using instance state, a confirm-key list it fills from config on its first
 * call and reuses afterwards. ledControl sends a named status command through CommandSetWrapper,
 * and getAllMemberList narrows the full member list to members found in any group.
 */
package com.obsatra.xin.utils;

import android.view.KeyEvent;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.ixlanex.slclient.SlCommand;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class XinCommandWrapper {

    private volatile static XinCommandWrapper instance;

    /**
     * Double-checked locking: the volatile field makes the fully constructed instance visible to
     * other threads that skip the lock.
     */
    public static XinCommandWrapper getInstance() {
        if (instance == null) {
            synchronized (XinCommandWrapper.class) {
                if (instance == null) {
                    instance = new XinCommandWrapper();
                }
            }
        }
        return instance;
    }

    private XinCommandWrapper() {
    }

    /**
     * 分组相关按键
     */
    private List<Integer> groupSure = new ArrayList<>();

    /**
     * 列表操作样式
     * return:
     * true-触屏
     * false-按键
     */
    public static boolean getListTouchMode() {
        return RWWrapper.getConfigBool("xin", "touch_mode", false, true, true);
    }

    /**
     * 是否需要回到首页
     *
     * @return
     */
    public static boolean needBackHome() {
        return RWWrapper.getConfigBool("xin", "back_home", false, true, true);
    }

    /**
     * 获取小屏字体大小
     *
     * @return
     */
    public static int getSmallTextSize() {
        // Falls back to "s46" when text_value is empty; the name is looked up as a dimen resource
        // id and resolved to its size.
        String textName = RWWrapper.getConfigString("xin", "text_value", true, true);
        if (ObjectUtils.isEmpty(textName)) {
            textName = "s46";
        }
        int textSize = XinCommonUtils.getDimen(ResourceUtils.getDimenIdByName(textName));
        return textSize;
    }

    /**
     * 获取取消建组键值
     *
     * @return
     */
    public static long getGroupCancelKey() {
        // The defaults for these key settings, 4, 23, 19 and 20, match Android's KeyEvent codes
        // for BACK, DPAD_CENTER, DPAD_UP and DPAD_DOWN.
        return RWWrapper.getConfigNumber("xin", "build_cancel", 4L, true, true);
    }

    /*********************组呼相关正常界面************************/

    /**
     * 获取确认键值
     *
     * @return
     */
    public static long getGroupSureKey() {
        return RWWrapper.getConfigNumber("xin", "build_sure", 23L, true, true);
    }

    /**
     * 上移/左移
     *
     * @return
     */
    public static long getGroupUpKey() {
        return RWWrapper.getConfigNumber("xin", "build_up", 19L, true, true);
    }

    /**
     * 下移/右移
     *
     * @return
     */
    public static long getGroupDownKey() {
        return RWWrapper.getConfigNumber("xin", "build_down", 20L, true, true);
    }


    public boolean checkGroupSureKey(int keyCode) {
        // The list is built only once; after it is non-empty, later changes to build_sure are not
        // seen by this instance.
        if (ObjectUtils.isEmpty(groupSure)) {
            //确认键
            String sureKeys = RWWrapper.getConfigString("xin", "build_sure", true, true);
            if (ObjectUtils.isEmpty(sureKeys)) {
                // build_sure may hold a comma-separated list; when it is empty as a string, its
                // numeric value (default 23) becomes a single-key list.
                sureKeys = "" + RWWrapper.getConfigNumber("xin", "build_sure", 23L, true, true);
            }
            //确认键值
            String[] bKey = sureKeys.split(",");
            for (String ks : bKey) {
                if (ObjectUtils.isNotEmpty(ks)) {
                    // Empty pieces, as in "23,,66", are skipped; every other piece must parse as
                    // an integer, or a NumberFormatException leaves this call.
                    groupSure.add(Integer.parseInt(ks));
                }
            }
            // DPAD_CENTER and ENTER are always accepted, so "131" yields [131, 23, 66]; duplicates
            // do not affect contains.
            groupSure.add(KeyEvent.KEYCODE_DPAD_CENTER);
            groupSure.add(KeyEvent.KEYCODE_ENTER);
        }
        return groupSure.contains(keyCode);
    }

    /**
     * 灯控制
     *
     * @param name
     * @param status
     */
    public static void ledControl(String name, long status) {
        SlCommand sl = new SlCommand(140);
        sl.setName(name);
        sl.setValueint(status);
        CommandSetWrapper.doCommand(sl);
    }

    /**
     * 所有成员中属于某个分组的成员
     *
     * @return
     */
    public static List<Types.Member> getAllMemberList() {
        // Gathers the distinct members of every group, then keeps the entries of the full list
        // that appear among them, in the full list's order. Matching uses List.contains, so it
        // relies on Types.Member equality. An empty full list gives an empty result, never null.
        List<Types.Member> allMemers = MemberWrapper.instance().getAllMemberList();
        List<Types.Member> showMemers = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(allMemers)) {
            List<Types.Member> groupMembers = new ArrayList<>();
            for (Types.Group group : GroupWrapper.instance().getGroupList()) {
                for (Types.Member member : MemberWrapper.instance().getMemberList(group.gid, true)) {
                    if (!groupMembers.contains(member)) {
                        groupMembers.add(member);
                    }
                }
            }
            for (Types.Member member : allMemers) {
                if (groupMembers.contains(member)) {
                    showMemers.add(member);
                }
            }
        }
        return showMemers;
    }

}
