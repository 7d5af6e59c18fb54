/*
 * Backs the group member screen. Construction syncs the members of every known group, and event 37
 * resyncs only the removed and updated groups. Remove-member, leader transfer, dissolve and exit
 * requests go through GroupBuildWrapper and report back to the view. Member loading runs as one
 * cancellable background task held in loadTask, and each new load cancels the previous one.
 * Watch-group updates run on their own executor, which is replaced on every call.
 * onActivityDestroy cancels both so no result reaches a destroyed screen.
 */
package com.poc.global.dis.ui.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.xin.group.GroupBuildWrapper;
import com.obsatra.xin.group.listener.OnGroupListener;
import com.obsatra.xin.thread.UtilsThreadFactory;
import com.obsatra.xin.utils.XinClientUtils;
import com.obsatra.xin.utils.XinHandlerUtils;
import com.poc.global.dis.R;
import com.poc.global.dis.bean.DisGroupMember;
import com.poc.global.dis.task.GroupMemberTask;
import com.poc.global.dis.task.WatchGroupUpdateTask;
import com.poc.global.dis.task.bean.GroupMemberTaskBean;
import com.poc.global.dis.ui.contract.XinDisGroupContract;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XinDisGroupPresenter extends XinDisGroupContract.Presenter {

  private ExecutorService watchExecutor;
  /**
   * Holds only the latest load so cancelLoadDataBySdk can stop it before a newer load starts or
   * the screen is destroyed.
   */
  private GroupMemberTask loadTask = null;

  public XinDisGroupPresenter(XinDisGroupContract.View view) {
    super(view);
    // Called with no ids, so the empty-array branch syncs members of every group in GroupWrapper's
    // list.
    initAllGroupMember();
  }

  @Override
  protected boolean useXinEventBus() {
    return super.useXinEventBus();
  }

  public void initUpdateGroup(SlEvent event) {
    // Any event other than id 37, or a null event, is ignored.
    if (event == null || event.id() != 37) {
      return;
    }

    // For role 3 the group list itself is resynced when groups were removed, before members are
    // synced.
    if (AccountWrapper.instance().getRole() == 3
        && ObjectUtils.isNotEmpty(event.remove_id_list())) {
      CommandSetWrapper.syncGroupList();
    }
    // Removed and updated ids are merged. If both lists are empty, curIds has length 0 and
    // initAllGroupMember falls back to syncing all groups rather than none.
    List<String> ids = new ArrayList<>();
    ids.addAll(event.remove_id_list());
    ids.addAll(event.update_id_list());
    String[] curIds = new String[ids.size()];
    for (int i = 0; i < ids.size(); i++) {
      curIds[i] = ids.get(i);
    }
    initAllGroupMember(curIds);
  }

  private void initAllGroupMember(String... ids) {
    if (ObjectUtils.isEmpty(ids)) {
      List<Types.Group> groupList = GroupWrapper.instance().getGroupList();
      if (ObjectUtils.isNotEmpty(groupList)) {
        for (Types.Group group : groupList) {
          if (group != null) {
            XinClientUtils.syncGroupMember(group.gid);
          }
        }
      }
    } else {
      // Each id must parse as a long; a non-numeric id is skipped silently and the rest still
      // sync.
      for (String id : ids) {
        try {
          long gid = Long.parseLong(id);
          XinClientUtils.syncGroupMember(gid);
        } catch (Exception ignored) {
        }
      }
    }
  }

  public boolean removeGroupMember(List<Types.Member> memberList,
      Types.Group showGroup) {
    // An empty or null list returns false without sending anything; true means only that the
    // request was issued.
    if (ObjectUtils.isEmpty(memberList)) {
      return false;
    }

    GroupBuildWrapper.getInstance().removeGroupMember(mRootView, showGroup,
        memberList,
        new OnGroupListener.Adapter<String>() {
          @Override
          public void onGetData(String data) {
            if (null != mRootView) {
              mRootView.onRemoveResult(true);
            }
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            show(errorMsg);
            if (null != mRootView) {
              mRootView.onRemoveResult(false);
            }
          }
        });
    return true;
  }

  public boolean sellGroupCreator(List<Types.Member> memberList,
      Types.Group showGroup) {
    if (ObjectUtils.isEmpty(memberList)) {
      return false;
    }

    // A leader transfer takes exactly one target. Two or more selected members show a message, and
    // zero returns false silently through the check above.
    if (memberList.size() != 1) {
      show(R.string.xin_dis_group_creator_sell_many);
      return false;
    }

    GroupBuildWrapper.getInstance().changeGroupLeader(mRootView, showGroup,
        memberList.get(0), new OnGroupListener.Adapter<String>() {
          @Override
          public void onGetData(String data) {
            if (null != mRootView) {
              mRootView.onSellResult(true);
            }
          }

          @Override
          public void onError(int errorCode, String errorMsg) {
            show(errorMsg);
            if (null != mRootView) {
              mRootView.onSellResult(false);
            }
          }
        });
    return true;
  }

  public void disExitGroup(Types.Group showGroup) {
    // Comparing the group creator with the current uid picks the branch: the creator dissolves the
    // group, and anyone else only leaves it.
    if (showGroup.creator == AccountWrapper.instance().getMyselfUid()) {
      // 解散
      GroupBuildWrapper.getInstance().deleteGroup(mRootView, showGroup,
          new OnGroupListener<String>() {
            @Override
            public void onGetData(String data) {
              // Success feedback is delayed 2000 ms through postBuildHan, while errors finish the
              // screen at once.
              postBuildHan(() -> {
                show(R.string.xin_dis_group_create_dis_success, true);
                if (null != mRootView) {
                  mRootView.onDisExitFinish();
                }
              });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
              show(errorMsg);
              if (null != mRootView) {
                mRootView.onDisExitFinish();
              }
            }
          });
    } else {
      // 退出
      GroupBuildWrapper.getInstance().exitGroup(mRootView, showGroup,
          new OnGroupListener<String>() {
            @Override
            public void onGetData(String data) {
              postBuildHan(() -> {
                show(R.string.xin_dis_group_create_exit_success, true);
                if (null != mRootView) {
                  mRootView.onDisExitFinish();
                }
              });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
              show(errorMsg);
              if (null != mRootView) {
                mRootView.onDisExitFinish();
              }
            }
          });
    }
  }

  public void loadGroupData() {
    loadDataBySdk(null);
  }

  public void loadDataBySdk(Types.Group selectGroup) {
    // Cancelling first ensures a slower earlier load cannot overwrite the view with stale members.
    cancelLoadDataBySdk();
    loadTask = new GroupMemberTask(mRootView.getPageType(),
        ((XinDisGroupContract.View) mRootView).getOriginalList(),
        selectGroup) {
      @Override
      public void onSuccess(GroupMemberTaskBean data) {
        if (data == null) {
          return;
        }
        // The view is refreshed only when the loaded list differs from the one it already shows,
        // which avoids needless redraws.
        if (null != mRootView && !ObjectUtils.equals(
            ((XinDisGroupContract.View) mRootView).getOriginalList(),
            data.getGroupMemberList())) {
          // 数据有变化
          ((XinDisGroupContract.View) mRootView).refreshRecyclerData(
              data.getGroupMemberList(), false);
        }

        // The member check applies only when the shown group is the current group and that group
        // is temporary.
        if (GroupWrapper.instance().isCurrentGroup(data.getShowGroup())
            && GroupWrapper.instance().isCurrentTempGroup(true)) {
          // 判断群组人数
          int inviteCount = 1;
          // A copy of the list is iterated, so the loop walks a fixed snapshot.
          for (DisGroupMember disGroupMember : new ArrayList<>(
              data.getGroupMemberList())) {
            if (disGroupMember != null && disGroupMember.isInGroup()) {
              inviteCount++;
            }
          }
          if (inviteCount <= 1) {
            // 当前群组人数小于等于1，需要退出群组了
            GroupWrapper.instance().leaveGroup();
          }
        }
        LogManger.print(
            "LOG_TAG_MEMBER", "loadDataBySdk 当前群组成员列表 数据更新 ");
      }
    };
    ThreadUtils.executeBySingle(loadTask);
  }

  public void updateWatchGroupList(SlEvent slEvent,
      List<DisGroupMember> curList) {
    // shutdownNow interrupts the running update, so only the most recent event's result is
    // normally delivered.
    if (watchExecutor != null) {
      watchExecutor.shutdownNow();
    }
    watchExecutor = Executors.newSingleThreadExecutor(
        new UtilsThreadFactory("UPDATE_WATCH_GROUP"));
    watchExecutor.execute(
        new WatchGroupUpdateTask(slEvent, curList) {
          @Override
          public void onSuccess(List<DisGroupMember> data) {
            // An empty or null result leaves the view's watch list untouched.
            if (mRootView != null
                && ObjectUtils.isNotEmpty(data)) {
              mRootView.updateWatchGroupList(data);
            }
          }
        });
  }

  /**
   * Defers the callback by 2000 ms on the shared handler under the "HAN_GROUP_BUILD" tag.
   */
  private void postBuildHan(Runnable callback) {
    XinHandlerUtils.getInstance().postDelay(
        "HAN_GROUP_BUILD", callback, 2000);
  }

  private void cancelLoadDataBySdk() {
    if (null != loadTask) {
      ThreadUtils.cancel(loadTask);
      loadTask = null;
    }
  }

  @Override
  public void onActivityDestroy() {
    // Both background jobs are stopped before the base teardown so their callbacks find no work
    // left.
    cancelLoadDataBySdk();
    if (watchExecutor != null) {
      watchExecutor.shutdownNow();
    }
    super.onActivityDestroy();
  }
}
