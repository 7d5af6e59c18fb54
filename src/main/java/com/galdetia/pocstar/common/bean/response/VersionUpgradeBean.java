package com.galdetia.pocstar.common.bean.response;

/**
 * Reply of the version upgrade check.
 */
public class VersionUpgradeBean {

    public Data data;

    public static class Data {
    }
}
