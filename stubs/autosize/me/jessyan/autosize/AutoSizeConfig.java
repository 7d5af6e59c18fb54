// Replacement for AndroidAutoSize (me.jessyan.autosize), written for this project
// because no package registry serves that library. Only what the app calls.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import me.jessyan.autosize.external.ExternalAdaptManager;
import me.jessyan.autosize.unit.UnitsManager;

/**
 * Global configuration and the width-based density conversion.
 *
 * <p>On init it records the initial display metrics, reads the design size from
 * the manifest meta-data {@code design_width_in_dp} / {@code design_height_in_dp}
 * and registers activity callbacks: on create/start each activity gets the
 * conversion, or its initial metrics back if it is on the cancel list.
 * Without a design width nothing is adapted.
 */
public final class AutoSizeConfig {

    private static final String TAG = "AutoSize";
    private static final String KEY_DESIGN_WIDTH = "design_width_in_dp";
    private static final String KEY_DESIGN_HEIGHT = "design_height_in_dp";

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();
    private final UnitsManager unitsManager = new UnitsManager();

    private Application application;
    private boolean initialized;
    private boolean useDeviceSize;
    private boolean customFragment;
    private boolean log;

    // Design size in dp, 0 when the manifest does not give it.
    private int designWidthInDp;
    private int designHeightInDp;

    // Metrics before any adaptation.
    private float initDensity;
    private int initDensityDpi;
    private float initScaledDensity;
    private float initXdpi;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    /**
     * true: the screen width is the full device width (including system bars);
     * false: the width the app window gets.
     */
    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }

    /**
     * Recorded only: fragments are adapted through their activity, and the app
     * has no fragment with its own design size.
     */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    boolean isInitialized() {
        return initialized;
    }

    AutoSizeConfig init(Application app) {
        application = app;
        DisplayMetrics initial = Resources.getSystem().getDisplayMetrics();
        initDensity = initial.density;
        initDensityDpi = initial.densityDpi;
        initScaledDensity = initial.scaledDensity;
        initXdpi = initial.xdpi;
        readDesignSize(app);

        // Keep SP following the user's font size setting.
        app.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (newConfig != null && newConfig.fontScale > 0) {
                    initScaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                adapt(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        initialized = true;
        if (log) {
            Log.d(TAG, "init: design " + designWidthInDp + "x" + designHeightInDp + " dp, initDensity "
                    + initDensity + ", initDensityDpi " + initDensityDpi + ", initScaledDensity "
                    + initScaledDensity + ", initXdpi " + initXdpi);
        }
        return this;
    }

    private void readDesignSize(Application app) {
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                designWidthInDp = toInt(metaData.get(KEY_DESIGN_WIDTH));
                designHeightInDp = toInt(metaData.get(KEY_DESIGN_HEIGHT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "cannot read the manifest meta-data", e);
        }
    }

    private static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException ignored) {
                // not a number: treat as absent
            }
        }
        return 0;
    }

    private void adapt(Activity activity) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        if (externalAdaptManager.isCancelAdapt(activity.getClass())) {
            restore(activityMetrics);
            restore(appMetrics);
            if (log) {
                Log.d(TAG, activity.getClass().getName() + " is not adapted");
            }
        } else {
            convert(activityMetrics);
            convert(appMetrics);
        }
    }

    /** Applies the width-based conversion to {@code metrics}. */
    void convert(DisplayMetrics metrics) {
        if (!initialized || designWidthInDp <= 0) {
            return;
        }
        int screenWidth = screenWidthPx(metrics);
        float density = (float) screenWidth / designWidthInDp;
        if (unitsManager.isSupportDP()) {
            metrics.density = density;
            metrics.densityDpi = (int) (density * 160);
        }
        if (unitsManager.isSupportSP()) {
            metrics.scaledDensity = density * initScaledDensity / initDensity;
        }
        // A subunit's design width is the design width in dp, so one design
        // unit is screenWidth / designWidthInDp px, the same as the density.
        switch (unitsManager.getSupportSubunits()) {
            case PT:
                metrics.xdpi = density * 72f;
                break;
            case IN:
                metrics.xdpi = density;
                break;
            case MM:
                metrics.xdpi = density * 25.4f;
                break;
            case NONE:
            default:
                break;
        }
        if (log) {
            Log.d(TAG, "convert: width " + screenWidth + " px, density " + metrics.density
                    + ", densityDpi " + metrics.densityDpi + ", scaledDensity " + metrics.scaledDensity
                    + ", xdpi " + metrics.xdpi);
        }
    }

    private void restore(DisplayMetrics metrics) {
        if (!initialized) {
            return;
        }
        metrics.density = initDensity;
        metrics.densityDpi = initDensityDpi;
        metrics.scaledDensity = initScaledDensity;
        metrics.xdpi = initXdpi;
    }

    private int screenWidthPx(DisplayMetrics metrics) {
        if (useDeviceSize) {
            WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Point size = new Point();
                wm.getDefaultDisplay().getRealSize(size);
                if (size.x > 0) {
                    return size.x;
                }
            }
        }
        return metrics.widthPixels;
    }
}
