/*
 * Groups integer codes for fence screens and result handling. Source-only IntDef annotations let
 * lint check which codes an int parameter may take. Fence info codes are in the 400s and result
 * codes in the 500s.
 */
package com.poc.global.dis.utils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface DisExtraContent {

    interface Def {
        int FENCE_ADD = 401;
        int FENCE_EDIT = 402;

        int FENCE_MAP_LOCK = 412;
        int FENCE_MAP_AREA = 413;
        int FENCE_MAP_CUSTOM = 414;
        int FENCE_MAP_POLYGON = 415;
        int FENCE_MAP_ROUND = 416;
        int FENCE_MAP_SQUARE = 417;

        @IntDef({FENCE_ADD, FENCE_EDIT})
        @Retention(RetentionPolicy.SOURCE)
        @interface FenceInfoType {
        }

        /**
         * Accepts all six map codes.
         */
        @IntDef({FENCE_MAP_LOCK, FENCE_MAP_ROUND, FENCE_MAP_SQUARE, FENCE_MAP_POLYGON,
                FENCE_MAP_CUSTOM, FENCE_MAP_AREA})
        @Retention(RetentionPolicy.SOURCE)
        @interface FenceMapType {
        }

        /**
         * Accepts a subset of FenceMapType: it leaves out the lock and area codes.
         */
        @IntDef({FENCE_MAP_CUSTOM, FENCE_MAP_SQUARE, FENCE_MAP_ROUND, FENCE_MAP_POLYGON})
        @Retention(RetentionPolicy.SOURCE)
        @interface FenceShapeType {
        }
    }

    /**
     * Result type codes, kept in the 500 range so they never collide with the fence codes.
     */
    interface ActivityResult {
        int TYPE_TIME = 501;
        int TYPE_MEMBER = 502;
        int TYPE_MAP = 503;
    }
}
