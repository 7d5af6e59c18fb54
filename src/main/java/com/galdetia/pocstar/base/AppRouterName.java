/*
 * Holds string constants for route names: app version prefixes, module paths and activity paths,
 * grouped under the comments inside. No logic lives here.
 */
package com.galdetia.pocstar.base;

/**
 * 客户端路由名称
 * 定义名称时需要加上所属的规则
 */

public interface AppRouterName {

    // 版本系列前缀
    interface AppVersionPrefix {
        /**
         * Four prefixes, one each for NONE, SMALL, MIDDLE and LARGE. Each is six characters long
         * and ends in an underscore.
         */
        String NONE = "NSAPP_";
        String SMALL = "SSAPP_";
        String MIDDLE = "MSAPP_";
        String LARGE = "BSAPP_";
    }

    // 模块名
    interface Module {
        /**
         * Module paths begin with a single slash and have no further segments, unlike the activity
         * paths below.
         */
        String NONE = "/none";

        String XIN_NONE = "/xin_none";

        String SMALL_XIN = "/small_xin";
        String XIN_DIS = "/xin_dis";
        String XIN_DIS_RAPID = "/xin_dis_rapid";
        String SMALL = "/small";
        String MIDDLE = "/middle";
        String LARGE = "/large";

        String RECORDER = "/recorder";
    }

    //以下activity名称以 “ACTIVITY_”开头，后面跟另一个关键字
    String ACTIVITY_MAIN = "/module/Main";
    String ACTIVITY_INTENT_MSG_SEND_CAMERA = "/module/ACTIVITY_INTENT_MSG_SEND_CAMERA";

    // 小信
    String ACTIVITY_INTENT_XIN_MAIN = "/module/ACTIVITY_INTENT_XIN_MAIN";
    String ACTIVITY_INTENT_MAIN = "/module/ACTIVITY_INTENT_MAIN";
    String ACTIVITY_INTENT_ACCOUNT = "/module/ACTIVITY_INTENT_ACCOUNT";
    String ACTIVITY_INTENT_OLD_MAIN = "/module/ACTIVITY_INTENT_OLD_MAIN";
    String ACTIVITY_INTENT_GROUP = "/module/ACTIVITY_INTENT_GROUP";
    String ACTIVITY_INTENT_MEMBER = "/module/ACTIVITY_INTENT_MEMBER";
    String ACTIVITY_INTENT_VIDEO = "/module/ACTIVITY_INTENT_VIDEO";

    String ACTIVITY_INTENT_SESSION_LIST = "/module/ACTIVITY_INTENT_SESSION_LIST";

    String ACTIVITY_LOCK_SCREEN_NOTIFICATION = "/module/ACTIVITY_LOCK_SCREEN_NOTIFICATION";

    // 调度
    String ACTIVITY_VOICE_RECEIVED_INVITE = "/module/VOICEReceivedInvite";
    String ACTIVITY_VIDEO_RECEIVED_INVITE = "/module/VideoReceivedInvite";
    String ACTIVITY_VIDEO_STREAMING_RECEIVED = "/module/VideoStreamingReceived";

    String ACTIVITY_VOICE_INVITE_REMIND = "/module/VOICEInviteRemind";
    String ACTIVITY_VOICE_CALL = "/module/VOICECall";
    String ACTIVITY_SOS_INVITE = "/module/SOS";
    String ACTIVITY_SOS_WARN_INVITE = "/module/SOS_WARN";
    String ACTIVITY_MAP_INVITE = "/module/MAP";
    String ACTIVITY_FIRE_TIP = "/module/FIRE_NOTIFY_TIP";
    String ACTIVITY_PATROL_NOTIFY = "/module/PatrolNotify";

    String ACTIVITY_UPGRADE = "/module/ACTIVITY_UPGRADE";

}
