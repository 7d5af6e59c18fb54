package com.obsatra.xin.javabean;

import com.blankj.utilcode.util.StringUtils;

/**
 * One step of the status screen: its text and how long it stays, in seconds.
 */
public class XinStatus {

    private final int stringId;
    private final int time;

    public XinStatus(int stringId, int time) {
        this.stringId = stringId;
        this.time = time;
    }

    public int getStringId() {
        return stringId;
    }

    public String getString() {
        return StringUtils.getString(stringId);
    }

    public int getTime() {
        return time;
    }
}
