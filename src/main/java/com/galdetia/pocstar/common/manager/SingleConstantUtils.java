package com.galdetia.pocstar.common.manager;

/**
 * Process-wide UI flags.
 */
public class SingleConstantUtils {

    private static volatile SingleConstantUtils instance;

    // true while the custom PTT key page is shown
    private boolean showCusPtt = false;

    private SingleConstantUtils() {
    }

    public static SingleConstantUtils getInstance() {
        if (instance == null) {
            synchronized (SingleConstantUtils.class) {
                if (instance == null) {
                    instance = new SingleConstantUtils();
                }
            }
        }
        return instance;
    }

    public void setShowCusPtt(boolean showCusPtt) {
        this.showCusPtt = showCusPtt;
    }
}
