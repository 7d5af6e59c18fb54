/*
 * Sets up the application at startup: it turns on ARouter debug mode, runs the base application
 * setup, starts the SOS warning manager, and configures AutoSize screen adaptation. The splash and
 * transparent utility activities are excluded from adaptation, and dp, sp and millimetre units are
 * enabled.
 */
package com.poc.global.dis.ui.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.obsatra.xin.manager.SosWarnManager;
import com.galdetia.pocstar.common.base.FontPocBaseApplication;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class XinDisBaseApplication extends FontPocBaseApplication {
    @Override
    public void onCreate() {
        // Called before super.onCreate.
        ARouter.openDebug();

        super.onCreate();
        // SOS alarms of the others and the state of my own SOS, from the first login on
        SosWarnManager.getInstance().init();
        AutoSize.initCompatMultiProcess(this);
        AutoSize.checkAndInit(this);
        // The splash class is looked up by name and a failed lookup is ignored, so that activity
        // simply stays adapted.
        try {
            //取消适配主启动器 
            AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(Class.forName("com.galdetia.pocstar.SplashActivity"));
        } catch (Exception e) {
        }
        //取消适配透明启动器 
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(UtilsTransActivity.class);

        // Adaptation uses the device screen size, also applies to custom fragments, and has
        // logging off.
        AutoSizeConfig.getInstance().setUseDeviceSize(true).setCustomFragment(true).setLog(false);
        AutoSizeConfig.getInstance().getUnitsManager()
                .setSupportSP(true)
                .setSupportDP(true)
                // 支持 mm 单位
                .setSupportSubunits(Subunits.MM);
    }
}
