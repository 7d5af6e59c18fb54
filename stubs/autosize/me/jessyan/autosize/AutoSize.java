// Replacement for AndroidAutoSize (me.jessyan.autosize), written for this project
// because no package registry serves that library. Only what the app calls.
package me.jessyan.autosize;

import android.app.Application;
import android.content.Context;

/**
 * Entry points of the screen density adaptation.
 */
public final class AutoSize {

    private AutoSize() {
    }

    /**
     * No-op: the library uses a content provider here so that other processes
     * initialise too. This app has no such provider, and each process calls
     * {@link #checkAndInit(Application)} itself.
     */
    public static void initCompatMultiProcess(Context context) {
    }

    /**
     * Initialises {@link AutoSizeConfig} once; later calls do nothing.
     */
    public static void checkAndInit(Application application) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (!config.isInitialized()) {
            config.setLog(true).init(application).setUseDeviceSize(false);
        }
    }
}
