package com.galdetia.pocstar.common.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galdetia.pocstar.base.utils.EventBusUtil;

/**
 * Base of the app's started services.
 */
public abstract class PocBaseService extends Service {

    /**
     * true: the service is registered on EventBus while it lives
     */
    protected boolean useEventBus() {
        return false;
    }

    public abstract void loadIntent(Intent intent);

    public abstract void initService();

    public abstract void startCommand(int flags, int startId);

    @Override
    public void onCreate() {
        super.onCreate();
        if (useEventBus()) {
            EventBusUtil.register(this);
        }
        initService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        loadIntent(intent);
        startCommand(flags, startId);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBusUtil.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
