package com.galdetia.pocstar.common.biz.manager;

import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;

/**
 * Platform of the "small_hybrid" build: the platform type of slclient.json (platform/defaultType).
 */
public class SwiftPlatformManager {

    private static volatile SwiftPlatformManager instance;

    private SwiftPlatformManager() {
    }

    public static SwiftPlatformManager instance() {
        if (instance == null) {
            synchronized (SwiftPlatformManager.class) {
                if (instance == null) {
                    instance = new SwiftPlatformManager();
                }
            }
        }
        return instance;
    }

    public boolean isSmallPOCSTARSChinaPlatform() {
        return is(ExtraConstants.ServicePlatform.Type.TYPE_POCSTARS_CHINA);
    }

    public boolean isSmallPOCSTARSInternationalPlatform() {
        return is(ExtraConstants.ServicePlatform.Type.TYPE_POCSTARS_INTERNATIONAL);
    }

    public boolean isSmallPOCSTARSTest() {
        return is(ExtraConstants.ServicePlatform.Type.TYPE_POCSTARS_TEST);
    }

    public boolean isSmallXinPlatform() {
        return is(ExtraConstants.ServicePlatform.Type.TYPE_XIN);
    }

    private boolean is(String type) {
        return type.equalsIgnoreCase(ConfigWrapper.getDefaultPlatformType());
    }
}
