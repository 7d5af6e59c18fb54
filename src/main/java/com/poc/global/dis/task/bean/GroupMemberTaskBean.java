/*
 * Carries a flag, a list of DisGroupMember and a Types.Group together as one mutable value. The
 * constructor sets all three, and each has a plain getter and setter, with the list kept by
 * reference rather than copied.
 */
package com.poc.global.dis.task.bean;

import com.poc.global.dis.bean.DisGroupMember;
import com.ixlanex.slclient.Types;

import java.util.List;

public class GroupMemberTaskBean {

  /**
   * Read through isSame() and written through setSame(), following the boolean-property naming
   * form rather than isIsSame.
   */
  private boolean isSame;
  private List<DisGroupMember> groupMemberList;
  private Types.Group showGroup;

  public GroupMemberTaskBean(boolean isSame,
      List<DisGroupMember> groupMemberList, Types.Group showGroup) {
    this.isSame = isSame;
    this.groupMemberList = groupMemberList;
    this.showGroup = showGroup;
  }

  public boolean isSame() {
    return isSame;
  }

  public void setSame(boolean same) {
    isSame = same;
  }

  public List<DisGroupMember> getGroupMemberList() {
    return groupMemberList;
  }

  public void setGroupMemberList(
      List<DisGroupMember> groupMemberList) {
    this.groupMemberList = groupMemberList;
  }

  public Types.Group getShowGroup() {
    return showGroup;
  }

  public void setShowGroup(Types.Group showGroup) {
    this.showGroup = showGroup;
  }
}
