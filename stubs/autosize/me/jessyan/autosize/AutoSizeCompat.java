// Replacement for AndroidAutoSize (me.jessyan.autosize), written for this project
// because no package registry serves that library. Only what the app calls.
package me.jessyan.autosize;

import android.content.res.Resources;

/**
 * Reapplies the adaptation to Resources that something else has reset.
 */
public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /**
     * Applies the global width-based conversion to the DisplayMetrics of
     * {@code resources}. Does nothing before init or without a design width.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig.getInstance().convert(resources.getDisplayMetrics());
    }
}
