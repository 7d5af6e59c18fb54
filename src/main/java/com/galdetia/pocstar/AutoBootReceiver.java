/*
 * Reads slclient.json from assets, checks launch flags in it, and then decides at once or after a
 * configured delay whether to open SplashActivity. The context from onReceive is kept in a field
 * so that the delayed autoBoot call can still use it.
 */
package com.galdetia.pocstar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.AssetUtils;
import com.galdetia.pocstar.common.utils.CommUtils;

public class AutoBootReceiver extends BroadcastReceiver {

    /**
     * Set on every onReceive and read by autoBoot, including when autoBoot runs later from the
     * Handler.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        //读取配置文件，确定是否使能
        String json = AssetUtils.loadFromAssets(BaseApplication.context(), "slclient.json");
        // Both lookups of auto_launch, with "xin" and then "lc", must yield true. If either is
        // false, the broadcast ends with nothing launched. A true default is passed to each
        // lookup.
        if (!StringUtil.getBooleanValue(json, "auto_launch", true, new String[]{"xin"})) {
            return;
        }
        if (!StringUtil.getBooleanValue(json, "auto_launch", true, new String[]{"lc"})) {
            return;
        }

        boolean autoMute = StringUtil.getBooleanValue(json, "auto_silence", false, new String[]{"xin"});

        // For a delayed launch, 0L is passed as the fallback for delay_time, and the Handler binds
        // to the looper of the thread running onReceive.
        boolean autoBootDelayEnable = StringUtil.getBooleanValue(json, "delay_enable", false, new String[]{"auto_launch"});
        if (autoBootDelayEnable) {
            long autoBootDelay = StringUtil.getLongValue(0L, json, "delay_time", "auto_launch");
            new Handler().postDelayed(() -> autoBoot(autoMute), autoBootDelay);
            return;
        }

        autoBoot(autoMute);

    }

    private void autoBoot(boolean autoMute) {
        boolean isBoot;
        if (AppUtils.isHome(mContext)) {
            isBoot = false;
        } else {
            // On a home-type device nothing launches. Large and middle screens defer to
            // CommUtils.isAutoBoot, and any other screen always launches.
            if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()) {
                isBoot = CommUtils.isAutoBoot();
            } else {
                isBoot = true;
            }
        }
        LogManger.print(LogManger.I, "LOG_TAG_COMM", "收到广播, 是否已开启开机自启动 " + isBoot);
        if (isBoot) {
            Intent i = new Intent(mContext, SplashActivity.class);
            // 需要跳转的activity必须设定为 Intent.FLAG_ACTIVITY_NEW_TASK
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("silence", autoMute);
            mContext.startActivity(i);
        }
    }

}
