package com.galdetia.pocstar;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.base.PocBaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.common.ui.service.WatchDogService;

/**
 * The launcher: starts the engine client, then the app's services, then opens the login page.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SLPocWrapper.instance().client() != null) {
            // engine already bound (e.g. opened again from the engine's notification)
            onEngineConnected(true);
            return;
        }
        // the engine service reads files/slclient.json: copied before the client starts
        SLPocWrapper.copyConfig(this, false);
        SLPocWrapper.setClientCallback(this::onEngineConnected);
        SLPocWrapper.initClientSdk(this);
    }

    private void onEngineConnected(boolean isConnected) {
        LogManger.print(Log.INFO, "LOG_TAG_CLIENT", "SplashActivity engine connected: " + isConnected);
        if (!isConnected || isFinishing()) {
            return;
        }
        SLPocWrapper.removeClientCallback();
        AppConfig.lazyInitServerConfig();
        AppConfig.lazyInitConfig(getApplication());
        WatchDogService.start();
        PocBaseApplication.APP_STATUS = 1;
        ARouter.getInstance().build(ConfigWrapper.instance().loginARouterUrl()).navigation(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        SLPocWrapper.removeClientCallback();
        super.onDestroy();
    }
}
