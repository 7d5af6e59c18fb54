package com.galdetia.pocstar.common.utils;

import java.util.Locale;

/**
 * Number and language helpers.
 */
public class NumberUtils {

    /**
     * true when the app runs in Chinese
     */
    public static boolean isLaunchChinese() {
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }
}
