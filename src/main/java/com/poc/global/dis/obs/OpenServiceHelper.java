/*
 * Keeps a process-wide set of selected members keyed by user uid. Observable observers hear of
 * every change and receive the affected member. Every read and write goes through selectLock, and
 * observers are notified while that lock is still held, on the calling thread.
 */
package com.poc.global.dis.obs;

import com.ixlanex.slclient.Types;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;

public class OpenServiceHelper extends Observable {
    private static volatile OpenServiceHelper instance;

    public static OpenServiceHelper getInstance() {
        if (null == instance) {
            synchronized (OpenServiceHelper.class) {
                if (null == instance) {
                    instance = new OpenServiceHelper();
                }
            }
        }

        return instance;
    }

    private static final Object selectLock = new Object();
    private final Map<Long, Types.Member> selectUser;

    private OpenServiceHelper() {
        selectUser = new HashMap<>();
    }

    /**
     * A null member or null user is ignored without any notification. Toggling the same uid twice
     * restores the earlier state, and the Member object passed in is the one stored.
     */
    public void toggle(Types.Member member) {
        synchronized (selectLock) {
            if (null == member || null == member.user) {
                return;
            }

            long mid = member.user.uid;
            if (selectUser.containsKey(mid)) {
                selectUser.remove(mid);
            } else {
                selectUser.put(mid, member);
            }

            // setChanged must come before each notifyObservers, otherwise Observable skips the
            // notification.
            setChanged();
            notifyObservers(member);
        }
    }

    public void select(Types.Member member) {
        synchronized (selectLock) {
            if (null == member || null == member.user) {
                return;
            }

            // Selecting a uid that is already there replaces the stored Member and still notifies.
            selectUser.put(member.user.uid, member);
            setChanged();
            notifyObservers(member);
        }
    }

    public void remove(Types.Member member) {
        synchronized (selectLock) {
            if (null == member || null == member.user) {
                return;
            }

            // Observers are notified even when the uid was not selected.
            selectUser.remove(member.user.uid);

            setChanged();
            notifyObservers(member);
        }
    }

    public boolean isSelected(Types.Member member) {
        synchronized (selectLock) {
            if (null == member || null == member.user) {
                return false;
            }

            return selectUser.containsKey(member.user.uid);
        }
    }

    public void clear() {
        synchronized (selectLock) {
            // Removing through the iterator lets the map shrink inside the loop. Each removed
            // member gets its own notification, and an empty map produces none.
            Iterator<Map.Entry<Long, Types.Member>> iterator = selectUser.entrySet().iterator();
            while (iterator.hasNext()) {
                Types.Member member = iterator.next().getValue();
                iterator.remove();

                setChanged();
                notifyObservers(member);
            }
        }
    }


}
