/*
 * Integer constants for electronic-fence events: leave or join type codes, an unknown type, and
 * current versus history alarm kinds, plus two source-only marker annotations.
 */
package com.obsatra.xin.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface XinExtraContent {

    /**
     * 电子围栏
     */
    interface Fence {
        int TYPE_LEAVE = 0;
        int TYPE_JOIN = 1;
        int TYPE_UNKNOW = 200;
        int ALARM_CURRENT = 203;
        int ALARM_HISTORY = 204;

        @Retention(RetentionPolicy.SOURCE)
        @interface Type {}

        @Retention(RetentionPolicy.SOURCE)
        @interface AlarmType {}
    }
}
