/*
 * Keeps an in-memory cache of per-user service flags (SOS, GPS, sound recording, fence, overdue
 * reporting) and refreshes it from the server in the background. EventBus user and member events
 * arrive on the main thread and are turned into arrays of numeric ids. Those ids go to
 * queryService, which hands them to a three-thread pool. Each pooled task sends one comma-joined
 * id query and writes changed results back into the map. The check methods only read that map
 * under memberLock, so they return false until a refresh has stored the user. init must be called
 * once for the event handlers to receive anything.
 */
package com.obsatra.xin.manager;

import com.blankj.utilcode.util.ObjectUtils;
import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.network.bean.UserServiceBean;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.thread.UtilsThreadFactory;
import com.obsatra.xin.utils.XinCommandWrapper;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.UserEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserServiceManager
{
    /**
     * Cache keyed by user id, read and written only while holding memberLock, because the pool's
     * query callbacks write it while the check methods read it from other threads.
     */
    private final HashMap<Long, UserServiceBean> memberServiceData = new HashMap<>();
    private final Object memberLock = new Object();
    /**
     * Up to three refresh queries can be in flight at once, so two overlapping queries for the
     * same user may finish in either order and the later write wins.
     */
    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3, new UtilsThreadFactory("USER_SERVICE"));

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly built instance.
     */
    private static volatile UserServiceManager instance;

    public static UserServiceManager getInstance()
    {
        if (instance == null)
        {
            synchronized (UserServiceManager.class)
            {
                if (instance == null)
                {
                    instance = new UserServiceManager();
                }
            }
        }
        return instance;
    }

    private UserServiceManager()
    {}

    /**
     * The isRegistered guard makes repeated init calls harmless, since EventBus rejects
     * registering the same subscriber twice.
     */
    public void init()
    {
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A null bean is ignored, and a bean replaces any entry stored under the same user id.
     */
    private void updateUserService(UserServiceBean member)
    {
        if (member != null)
        {
            synchronized (memberLock)
            {
                memberServiceData.put(member.getUserId(), member);
            }
        }
    }

    /**
     * Returns null for a user never stored, which every check method below maps to false.
     */
    private UserServiceBean getUserService(long uid)
    {
        synchronized (memberLock)
        {
            return memberServiceData.get(uid);
        }
    }

    /**
     * 检查 sos 功能是否可用
     */
    public boolean checkSosServiceStatus(Types.Member member)
    {
        if (member != null && member.user != null)
        {
            return checkSosServiceStatus(member.user.uid);
        }
        return false;
    }

    /**
     * True only when a cached entry exists and its services report SOS as available; an unknown
     * uid gives false rather than triggering a query.
     */
    public boolean checkSosServiceStatus(long uid)
    {
        UserServiceBean member = getUserService(uid);
        if (member != null)
        {
            return member.getServices().getSos();
        }
        return false;
    }

    /**
     * 检查用户是否上报了gps
     */
    public boolean checkMemberHasLoc(Types.Member member)
    {
        if (member != null && member.user != null)
        {
            return checkMemberHasLoc(member.user.uid);
        }
        return false;
    }

    /**
     * Same lookup as the SOS check but reads the GPS flag of the cached services.
     */
    public boolean checkMemberHasLoc(long uid)
    {
        UserServiceBean member = getUserService(uid);
        if (member != null)
        {
            return member.getServices().getGps();
        }
        return false;
    }

    /**
     * 检查用户语音服务
     */
    public boolean checkAudioServiceStatus(long uid)
    {
        UserServiceBean member = getUserService(uid);
        if (member != null)
        {
            return member.getServices().getSoundRecord();
        }
        return false;
    }

    public boolean checkAudioServiceStatus(Types.Member member)
    {
        if (member != null && member.user != null)
        {
            return checkAudioServiceStatus(member.user.uid);
        }
        return false;
    }

    /**
     * 检查用户围栏服务
     */
    public boolean checkFenceServiceStatus(long uid)
    {
        UserServiceBean member = getUserService(uid);
        if (member != null)
        {
            return member.getServices().getEnclosure();
        }
        return false;
    }

    public boolean checkFenceServiceStatus(Types.Member member)
    {
        if (member != null && member.user != null)
        {
            return checkFenceServiceStatus(member.user.uid);
        }
        return false;
    }

    /**
     * 判断人员是否超时未上报
     */
    public boolean checkIsBeyond(Types.Member member)
    {
        if (member != null && member.user != null)
        {
            return checkIsBeyond(member.user.uid);
        }
        return false;
    }

    /**
     * Reads the overdue-report flag from the top-level bean instead of from its services object.
     */
    public boolean checkIsBeyond(long uid)
    {
        UserServiceBean member = getUserService(uid);
        if (member != null)
        {
            return member.getIsBeyond();
        }
        return false;
    }

    /**
     * 查询指定用服务状态
     */
    public void queryService(long... userId)
    {
        // Returns at once; the lookup and HTTP call run on the pool. Passing no ids, or an empty
        // array, makes the task query every member instead of none.
        fixedThreadPool.execute(new UserServiceRun(userId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEvent(UserEvent event)
    {
        try
        {
            // Any failure here, including a non-numeric id that makes Long.parseLong throw, is
            // caught, and the handler ends without sending a query.
            List<String> list = event.slEvent()
                    .update_id_list();
            // The guard stops an empty update list from becoming an empty array, which
            // queryService would treat as a request to refresh all members.
            if (ObjectUtils.isNotEmpty(list))
            {
                long[] ids = new long[list.size()];
                for (int i = 0; i < list.size(); i++)
                {
                    ids[i] = Long.parseLong(list.get(i));
                }
                queryService(ids);
            }
        }
        catch (Exception exception)
        {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberEvent(MemberEvent event)
    {
        SlEvent slEvent = event.slEvent();
        // Only member events whose id is 36 trigger a refresh; every other member event is
        // ignored.
        if (slEvent.id() == 36)
        {
            // Joined and updated ids are merged without duplicates, keeping first-seen order: join
            // ["4","7"] and update ["7","9"] give ["4","7","9"].
            final List<String> ids = new ArrayList<>();
            List<String> list = slEvent.join_id_list();
            for (String property : list)
            {
                if (ids.contains(property))
                {
                    continue;
                }
                ids.add(property);
            }

            list = slEvent.update_id_list();
            for (String property : list)
            {
                if (ids.contains(property))
                {
                    continue;
                }
                ids.add(property);
            }

            // If both lists are empty, this array is empty, so the task falls back to querying
            // every member.
            long[] ints = new long[ids.size()];
            for (int i = 0; i < ids.size(); i++)
            {
                ints[i] = Long.parseLong(ids.get(i));
            }
            queryService(ints);
        }
    }

    /**
     * Runs on the pool. It builds the id list, sends the query, and stores the changed beans when
     * the response arrives.
     */
    private class UserServiceRun implements Runnable
    {
        private final long[] userId;

        public UserServiceRun(long... userId)
        {
            this.userId = userId;
        }

        @Override
        public void run()
        {
            try
            {
                List<Long> ids = new ArrayList<>();
                // The signed-in user's own uid is always placed first, so every query includes it
                // even when the caller named other users.
                ids.add(AccountWrapper.instance().getMyselfUid());
                if (ObjectUtils.isEmpty(userId))
                {
                    List<Types.Member> allMemberList = XinCommandWrapper.getAllMemberList();
                    for (Types.Member member : allMemberList)
                    {
                        if (!ids.contains(member.user.uid))
                        {
                            ids.add(member.user.uid);
                        }
                    }
                }
                else
                {
                    for (Long id : userId)
                    {
                        if (!ids.contains(id))
                        {
                            ids.add(id);
                        }
                    }
                }

                if (ObjectUtils.isNotEmpty(ids))
                {
                    // Builds a comma-separated id string: ids [100, 5, 9] give "100,5,9". The
                    // comma is added only once join is non-empty, so there is no leading
                    // separator.
                    String join = "";
                    for (long id : ids)
                    {
                        if (ObjectUtils.isNotEmpty(join))
                        {
                            join += ",";
                        }
                        join += id;
                    }
                    XinHttpUtils.getInstance()
                            .queryUserService(join, new HttpStateListener.Adapter<List<UserServiceBean>>()
                            {
                                @Override
                                public void onSuccess(List<UserServiceBean> data)
                                {
                                    if (ObjectUtils.isNotEmpty(data))
                                    {
                                        for (UserServiceBean userServiceBean : data)
                                        {
                                            // A bean is stored only when it differs, by equals,
                                            // from the cached one, so unchanged responses leave
                                            // the map as it was.
                                            UserServiceBean localService = getUserService(userServiceBean.getUserId());
                                            if (!ObjectUtils.equals(localService, userServiceBean))
                                            {
                                                updateUserService(userServiceBean);
                                            }
                                        }
                                    }
                                }
                            });
                }
            }
            catch (Exception exception)
            {
                // Failures while building the list or issuing the call are only logged; the cache
                // keeps its old entries.
                LogManger.error(exception.toString());
            }
        }
    }
}
