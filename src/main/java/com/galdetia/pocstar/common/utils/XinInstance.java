package com.galdetia.pocstar.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-page flags of the std key handling, keyed by page name.
 */
public class XinInstance {

    private static volatile XinInstance instance;

    private final Map<String, Boolean> canDealStd = new HashMap<>();

    private XinInstance() {
    }

    public static XinInstance getInstance() {
        if (instance == null) {
            synchronized (XinInstance.class) {
                if (instance == null) {
                    instance = new XinInstance();
                }
            }
        }
        return instance;
    }

    /**
     * @return never null; false when not set
     */
    public synchronized Boolean getCanDealStd(String name) {
        Boolean value = canDealStd.get(name);
        return value != null ? value : Boolean.FALSE;
    }

    public synchronized void setCanDealStd(String name, Boolean value) {
        canDealStd.put(name, value);
    }
}
