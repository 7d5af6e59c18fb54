/*
 * Shared constants for the app, grouped into nested interfaces by topic: extra keys, request and
 * page types, switch ids, call outcomes, timeouts, map settings, video signalling strings, server
 * message keys and feature ids. Every field is implicitly public static final, and no member has
 * behaviour apart from the two MapConfigEntity instances and the print array. Numbers are reused
 * across groups and sometimes within one group. For example, MEMBER_ALL and SESSION_SINGLE_NUM are
 * both 2. A value therefore only has meaning together with the group it was read from.
 */
package com.galdetia.pocstar.common;

import com.galdetia.pocstar.common.bean.entity.MapConfigEntity;

/**
 * Holds only constants; code that implements or names this interface reaches all nested groups.
 */
public interface ExtraConstants {
    /**
     * Key strings for values passed between screens or components; sender and receiver must use
     * the same constant for a value to be found.
     */
    interface Extra {
        String COMM = "comm";
        String STATES = "states";
        String SILENCE = "silence";
        String REASON = "reason";
        String DATA = "data";
        String ID = "id";
        String TYPE = "type";
        String CODE = "code";
        String VIDEO_WHISPER_PASS_BACK_DISPATCH_ID = "VIDEO_WHISPER_PASS_BACK_DISPATCH_ID";
        String isFullDuplexCall = "isFullDuplexCall";
        String ACCOUNT_TRANSFER = "account_transfer";
        String INVITE_MEMBER_ID = "INVITE_MEMBER_ID";
    }

    /**
     * Video states numbered 0 to 5, one per step of a call or capture.
     */
    interface VideoStateIndex {

        // 正在邀请
        int INVITING = 0;

        // 来电请求->正在接受中->对方取消/我方挂断
        int RECEIVE_INVITING = 1;

        // 通讯中->关闭视频
        int CHATTING = 2;

        // 推流中
        int PASS_BACK_ING = 3;

        // 密聊推流中
        int WHISPER_PASS_BACK_ING = 4;

        // 录像中
        int RECORDER_CAPTURE_VIDEO = 5;

    }

    // 其他相关参数
    interface EventCode {
        /**
         * MSG_NEW and MSG_STATUS reuse 1 and 2, as do MEMBER_SELECTED and MEMBER_SELECT_CLEAR, so
         * the event being handled decides which pair applies.
         */
        int MSG_NEW = 1;
        int MSG_STATUS = 2;
        int MEMBER_SELECTED = 1;
        int MEMBER_SELECT_CLEAR = 2;
        int MEMBER_SELECT_SINGLE_CALL = 3;
    }

    // 请求细类
    interface RequestCode {

        // 请求通讯
        int COMM = 1;
        // 请求成员列表
        int MEMBER = 2;
        // 请求群组
        int GROUP = 3;
        // 请求Sos
        int SOS = 4;
        // 仅跳转到视频录制
        int VIDEO_RECORD = 16;
        // 仅跳转到图库
        int CHOOSE_IMG = 16 + 0;
        // 仅跳转到视频库
        int CHOOSE_VIDEO = 16 + 1;
        // 仅跳转到地图定位
        int CHOOSE_MAP = 16 + 2;
        // 跳转到Sos录制
        int SOS_RECORD = 16 + 3;
        // 升级记录
        int UPGRADE_RECORD = 16 + 4;
        // 跳转到文件库
        int CHOOSE_FILE = 16 + 5;
        // 增加成员
        int MEMBER_ADD = 7;
        // 删除成员
        int MEMBER_DEL = 8;
        // 编辑成员
        int MEMBER_MODIFY = 9;

        /**
         * Tells what came back from the camera, a still image (1) or a video (2), apart from the
         * request code that started it.
         */
        interface ResultType {
            // 返回相机拍摄的图片资源
            int CHOOSE_CAMERA_IMAGE = 1;
            // 返回相机拍摄的视频资源
            int CHOOSE_CAMERA_VIDEO = 2;
        }
    }

    // 跳转类型
    interface Type {

        /* 通讯 start */
        // 选定拨号类型
        // 临时群组
        int MEMBER_CONTACT = 0;
        /**
         * Member-list scopes for the dial type, 0 to 2.
         */
        int MEMBER_CURRENT = 1;
        /**
         * Shares 2 with SESSION_SINGLE_NUM, so a handler must know which of the two it is reading.
         */
        int MEMBER_ALL = 2;
        // 单呼
        int SESSION_SINGLE_NUM = 2;
        /* 通讯 end */

        /* 首页 start */
        int MAIN_MENU_GROUP = 1;
        /**
         * Main menu entries run 1 to 9 and then jump to 12; nothing in this list uses 10 or 11.
         */
        int MAIN_MENU_MEMBER = 2;
        int MAIN_MENU_VIDEO = 3;
        int MAIN_MENU_CHAT = 4;
        int MAIN_MENU_DISPATCHER = 5;
        int MAIN_MENU_MAP = 6;
        int MAIN_MENU_MISCALL = 7;
        int MAIN_MENU_SOS = 8;
        int MAIN_MENU_PATROL = 9;
        int MAIN_MENU_CONTACTS = 12;
        /* 首页 end */

        /* 聊天 start */
        // 图片
        int CHAT_IMG = 3;
        // 音频
        int CHAT_VOICE = 6;
        // 相机-图片 or 视频
        int CHAT_CAMERA = 4;
        // 文件库
        int CHAT_FILE = 8;
        // 定位
        int CHAT_LOCATION = 5;
        // 消息菜单
        int CHAT_MENU_OWN = 6;
        /**
         * Equals CHAT_VIDEO (7), just as CHAT_MENU_OWN equals CHAT_VOICE (6), so menu codes and
         * chat item codes must be read in their own context.
         */
        int CHAT_MENU_OTHER = 7;
        // 视频类型
        int CHAT_VIDEO = 7;
        /* 聊天 end */

        /* sos start */
        // 接收
        int SOS_RECORDS_RECEIVED = 100;
        // 发送
        int SOS_RECORDS_SEND = 101;
        /* sos end */


        /* 录音机 start */
        // 对讲
        int RECORDER_HOME_TALK = 1;
        // 视频
        int RECORDER_HOME_VIDEO = 2;
        // 消息
        int RECORDER_HOME_MESSAGE = 3;
        // 文件库
        int RECORDER_HOME_FILE = 4;
        // 录音
        int RECORDER_HOME_AUDIO = 5;
        // 设置
        int RECORDER_HOME_SETTING = 6;
        // 任务
        int RECORDER_HOME_TASK = 7;

        // 文件库
        // 录音
        int RECORDER_FILEHOME_AUDIO = 1;
        // 视频
        int RECORDER_FILEHOME_VIDEO = 2;
        // 图片
        int RECORDER_FILEHOME_IMG = 3;

        // 本地视频
        // 默认
        int RECORDER_VIDEO_DEFAULT = 1;
        // 录制
        int RECORDER_VIDEO_CAPTURE = 2;
        // 视频重试
        int RECORDER_VIDEO_VIDEO = 3;
        // 视频开启采集
        int RECORDER_VIDEO_VIDEO_START = 4;
        // 视频关闭采集
        int RECORDER_VIDEO_VIDEO_STOP = 5;


        // 设置
        // 网络测试
        int RECORDER_SETTINGHOME_NET = 1;
        // 多媒体参数设置
        int RECORDER_SETTINGHOME_MEDIA = 2;
        // 平台投射
        int RECORDER_SETTINGHOME_PLATFORM = 3;
        // 系统设置
        int RECORDER_SETTINGHOME_SYSTEMSETTING = 4;
        /* 录音机 end */

        // 我的
        // 任务 处理中
        int PATROL_RECORDS_PROCESSING = 1;
        // 任务 待处理
        int PATROL_RECORDS_TODO = 2;
        // 任务 历史
        int PATROL_RECORDS_HISTORY = 3;

        // 消息保留时间
        // 视频会话
        int MSG_RETENTION_TIME_TYPE_VIDEO = 0;
        // 其他
        int MSG_RETENTION_TIME_TYPE_COMMON = 1;

        // 小调度->选人通知
        interface SmallMemberType {
            /**
             * (1 << 8) + 1 = 257 and (1 << 8) + 2 = 258, both above every other value in Type (the
             * next highest is 101), so these two cannot collide with them.
             */
            int TYPE_GROUP = (1 << 8) + 1;
            int TYPE_CALL = (1 << 8) + 2;
        }

    }


    // 音频通道
    interface AUDIO_CHANNEL {
        /**
         * Output routes numbered 0 to 2.
         */
        int BLUETOOTH = 0;
        int EARPIECE = 1;
        int LOUDSPEAKER = 2;
    }

    // 回话Type常量
    interface MessageType {

        /* 0 没有意义 */
        // 群组 1
        int GROUP = 1;
        // 会话 2
        int SESSION = 2;

        /* 3 以上为特定类型*/
    }

    // 消息Type常量
    interface MemberType {

        /* 0 没有意义 */
        // 通讯 1
        int COMM = 1;
        // 视频 2
        int VIDEO = 2;
        // 聊天/会话信息 3
        int SESSION = 3;
        // 聊天/会话信息修改名称 4
        int SESSION_AAD = 4;
        // 聊天/会话删除 5
        int SESSION_DELETE = 5;
        // 语音通话 6
        int VOICE_CALL_RECORD = 6;
        // 通信录 7
        int CONTACTS = 7;
        //成员列表
        int SESSION_MEMBER = 8;
    }

    interface VoiceCallRecordState {

        /**
         * Call kinds: 0 for a temporary group call, 1 for a single call.
         */
        int voice_call_type_tmp_group = 0;

        int voice_call_type_single_call = 1;

        int me_send_other_accept = 0 + 100;

        int me_send_other_miss = 1 + 100;

        int me_send_other_refuse = 2 + 100;

        int other_send_me_accept = 0 + 200;

        int other_send_me_miss = 1 + 200;

        int other_send_me_refuse = 2 + 200;
    }

    /**
     * Setting ids are not contiguous (0 to 9, 16 to 21, 32, 37, 48 to 56), and each must stay
     * unique within this group.
     */
    interface SwitchTyep {

        // 语言切换
        int SET_LANGUAGE = 0;
        // sos鸣笛
        int SOS_ALARM_TOGGLE = 1 ;
        // sos提示音
        int SOS_ALARM_TONE_TOGGLE = 2 ;
        // 掉线告警
        int MANDOWN_ALARM_TOGGLE =48 ;
        // 保持当前频道
        int JOIN_GROUP_PREFERENCE =49 ;

        // 重点关注
        int KEY_WATCH_GROUP = 3;

        /**
         * Id for the app version entry, next to UPGRADE (19) among the "others" settings.
         */
        int APP_VERSION = 20;

        /**
         * Id for setting the leader group.
         */
        int SET_LEADER_GROUP = 21;

        // 设置监听组
        int SET_WATCH_GROUP = 32;

        // 切换平台
        int SWITCH_PLATFORM = 37;


        /* 开关 start */
        // 自动接听
        int AUTOANSWER_ENABLE = 5;
        // 免打扰
        int NODISTURB_ENABLE = 4;
        // 发送补光
        int SEND_LIGHT_ENABLE = 6;
        // 接收补光
        int RECEIVER_LIGHT_ENABLE = 7;
        // tts
        int TTS_ENABLE = 8;
        // 清除缓存
        int CLEAR_CACHE = 9;
        /* 开关 end */

        /* others start */
        // 版本信息
        int UPGRADE = 19;
        // 录音时长
        int SET_RECORD_DURATION = 18;
        // 录音开关
        int SET_RECORD_SWITCH = 17;
        // 是否开启水印
        int PARAMS_PLAY_WATERMARK = 16;
        // 音源的数据格式 8k-1k 或 16k-16bit
        int DSP_PROVIDER = 51;
        // 播放音源 1:8k-16bit  0：16k-16bit
        int DSP_PLAY_STREAM = 52;
        // MIC原始数据 1:8k-16bit  0：16k-16bit
        int DSP_RECORD_STREAM = 53;
        // 上报位置
        int LOCATION_TYPE = 54;
        // 音频编码引擎 1:OPUS  0：AMR
        int DSP_oem_record_engine = 55;
        // OEM库缓冲区大小 1:10ms  0：1ms
        int DSP_OEM_BUFFER_TYPE = 56;

        /* others end */

        // 网络测试
        int NET_TEST = 50;

        /**
         * Key under which a setting's value is carried.
         */
        String value = "value";
    }

    interface CallInviteResponse {

        /**
         * Each value equals its name except singleCallReminder, which is "0".
         */
        String self_cancel = "self_cancel",
                remote_cancel = "remote_cancel",
                refuse = "refuse",
                accept = "accept",
                unprocess = "unprocess",
                singleCallReminder = "0",
                incoming = "incoming",
                outgoing = "outgoing";
    }

    interface PttTalkType {

        /**
         * Names the source that started a push-to-talk press; each value equals its name.
         */
        String pttSpeak = "pttSpeak",
                floatingBtnSpeak = "floatingBtnSpeak",
                bluetoothSpeak = "bluetoothSpeak",
                hotKeySpeak = "hotKeySpeak",
                appSpeak = "appSpeak";

    }

    interface TimeCountDown {
        /**
         * 60 * 500 = 30 000 ms, which is 30 seconds, the same length as the 30 * 1000 timeouts
         * below.
         */
        int LOGIN_TIMEOUT = 60 * 500;

        /**
         * All timeouts here are in milliseconds despite the SECS suffix: 30 * 1000 = 30 s, and the
         * full-duplex ones are 60 s.
         */
        int VOICE_RECEIVED_INVITATION_SECS = 30 * 1000;
        int VOICE_SEND_INVITATION_SECS = 30 * 1000;
        int VOICE_FULL_DUPLEX_SEND_INVITATION_SECS = 60 * 1000;
        int VOICE_FULL_DUPLEX_RECEIVED_INVITATION_SECS = 60 * 1000;
        // 视频
        int VIDEO_RECEIVED_INVITATION_SECS = 30 * 1000;
        /**
         * Equals the receive timeout, so both sides of a video invite wait the same 30 s.
         */
        int VIDEO_SEND_INVITATION_SECS = 30 * 1000;

        // 视频 语音 团组 离线
        int VOICE_CALL_WHEN_OFFLINE = 10 * 1000;
        /**
         * Waits 10 s when the peer is offline, the same as for voice calls.
         */
        int VIDEO_WHEN_OFFLINE = 10 * 1000;

        // 视频 等待回线
        int VIDEO_CHATTING_WAIT_MEMBER_BACK_ONLINE = 10 * 1000;

        /**
         * Fire and patrol alerts both stay up for 30 s.
         */
        int VOICE_RECEIVED_FIRE_NOTIFY_SECS = 30 * 1000;
        int VOICE_RECEIVED_PATROL_NOTIFY_SECS = 30 * 1000;
    }


    // 地图相关参数
    interface Map {

        /**
         * Extra key carrying a MapBiz value that tells the map screen which mode to open in.
         */
        String MAP_BIZ_KEY = "MAP_BIZ_KEY";

        /**
         * Extra keys attached to a map marker for its description and its SOS data.
         */
        String MAP_MARKER_EXTRA_DESC_KEY = "MAP_MARKER_EXTRA_DESC_KEY";

        String MAP_MARKER_EXTRA_SOS_KEY = "MAP_MARKER_EXTRA_SOS_KEY";

        // 预设的默认定位刷新周期
        int DEFAULT_LOCATION_DURATION = 30 * 1000;
        // 预设的默认缺省高度
        float DEFAULT_MAP_ZOOM_LEVEL = 17;

        /**
         * -361 lies outside every valid latitude (-90 to 90) and longitude (-180 to 180), so it
         * can mark a coordinate that has no value.
         */
        double INVALID_LOCATION_LAT_OR_LON = -361;

        /**
         * Keys for passing an SOS record, a received SOS message and its uuid to the map.
         */
        String SOS_RECORD_TO_MAP_EXTRA_KEY = "SOS_RECORD_TO_MAP_EXTRA_KEY";

        String RECEIVED_SOS_MSG_DETAIL = "RECEIVED_SOS_MSG_DETAIL";

        String RECEIVED_SOS_KEY = "RECEIVED_SOS_KEY";

        String RECEIVED_SOS_UUID_KEY = "RECEIVED_SOS_UUID_KEY";

        /**
         * Keys for the longitude, latitude and address of a location being sent.
         */
        String SEND_LOCATION_LON_KEY = "SEND_LOCATION_LON_KEY";
        String SEND_LOCATION_LAT_KEY = "SEND_LOCATION_LAT_KEY";
        String SEND_LOCATION_ADDRESS_KEY = "SEND_LOCATION_ADDRESS_KEY";


        // 地图 ZIndex优先级
        interface MapMarkZIndex {

            /**
             * Draw priorities from MIN (1) up to SOS (9999); a higher value is drawn above a lower
             * one, so SOS markers cover the user's own position, which covers online members, then
             * offline ones.
             */
            final int MIN = 1;

            int SOS = 9999;

            int MY_LOCATION = 8888;

            int ONLINE = 7777;

            final int ONLINE_NOT_IN_GROUP = 6666;

            final int ONLINE_AUDIO_DISABLE = 5555;

            final int OFFLINE = 4444;

            final int OFFLINE_AUDIO_DISABLE = 2222;
        }

        interface MapMarkerType {
            /**
             * Marker kinds: member position, SOS, or a location message or own position being
             * sent.
             */
            int MEMBER_LOCATION = 1;
            int Sos = 2;
            int LOCATION_MSG_OR_SEND_MY_LOCATION = 3;
        }

        interface MapStyle {
            /**
             * NONE is 0 and the two styles are 1 and 2.
             */
            int NONE = 0, MAP_2D = 1, MAP_3D = 2;
        }

        /**
         * The hundreds digit groups the modes: 1xx default, 2xx SOS, 3xx location, so value / 100
         * gives the family, e.g. 202 / 100 = 2 for a received SOS.
         */
        interface MapBiz {
            // 默认模式 预留
            int MAP_DEFAULT = 100;
            // SOS
            int SOS_DEFAULT = 200;
            // 从记录中选中
            int SOS_SELECTED_FROM_RECORD = 201;
            // 接收Sos
            int SOS_RECEIVED = 202;
            // 定位
            int LOCATION_MSG = 300;
            // 发送自我位置
            int LOCATION_SEND = 301;
        }

        // 地图相关配置的固定值
        interface MapConfig {

            // 百度地图 SDK
            MapConfigEntity baidu = new MapConfigEntity("baidu", "baidu", "bd09ll");

            // GOOGLE 地图 SDK
            MapConfigEntity google = new MapConfigEntity("google", "google", "wgs84");
        }
    }

    // 针对返回的错误和状态码
    interface VIDEO_RTC_TYPE {

        // CMD 请求信令
        String RTC_DPT_PULL_UP_TYPE = "100";
        /**
         * Request signalling types as strings; pull-down is "200" and the two return types are
         * "201" and "202".
         */
        String RTC_TML_UPLOAD_TYPE = "101";
        String RTC_TML_RETURN_TYPE = "201";
        String RTC_TML_RETURN_TYPE_END = "202";
        String RTC_TML_PULL_DOWN_TYPE = "200";

        // CMD2 指令
        // 变更分辨率 400
        String RTC_CMD2_CHANGE_RESOLUTION = "400";
        // 视频流传输 402
        String RTC_CMD2_VIDEO_STREAMING = "402";

        /**
         * Command names for starting and stopping a video stream.
         */
        String RTC_CMD_STREAM_START = "video.StreamStart";
        String RTC_CMD_STREAM_STOP = "video.StreamStop";

        interface StreamStop {
            /**
             * Field names read from a stream-stop payload.
             */
            String type = "type";
            String uid = "uid";
        }

        // 接收 300
        String RTC_CMD_ACCEPT_TYPE = "300";
        // 拒绝 301
        String RTC_CMD_REFUSE_TYPE = "301";
        // 结束 302
        String RTC_CMD_END_TYPE = "302";
        // 未接 303
        String RTC_CMD_MISSED_TYPE = "303";
        // 忙 304
        String RTC_CMD_BUSY_TYPE = "304";

    }

    // 服务平台 type
    interface ServicePlatform {

        interface Type {
            /**
             * Platform identifiers compared as strings; the case of each value must match exactly.
             */
            String TYPE_POCSTARS_CHINA = "pocstars_china";

            String TYPE_POCSTARS_TEST = "pocstars_test";

            String TYPE_POCSTARS_INTERNATIONAL = "pocstars_international";

            String TYPE_XIN = "small_xin";

            String TYPE_POCSTARS = "POCSTARS";
        }

    }

    // 信令传输
    interface Transmit {

        /**
         * Registration names for the external-service and multimedia message channels.
         */
        interface Register {

            // 传输信令
            String TRANSMIT_MSG_REGISTER_EXTERNAL = "ptt.serv.ExternalServMsg";

            // 传输MSG
            String TRANSMIT_MSG_REGISTER_MULTIMEDIA = "ptt.serv.MultimediaMessage";
        }

        /**
         * Keys and values for messages from the external message service: serviceType picks the
         * handler, and the other keys are read inside each payload.
         */
        interface ExternalMsgServiceType {

            // ServiceType key
            String SERVICE_TYPE_KEY = "serviceType";

            // 消息状态值
            String SERVICE_MSG_TYPE_KEY = "type";

            // 终端数据
            String SERVICE_TYPE_VALUE_TERMINAL_DATA = "data";

            // 定位区域
            String SERVICE_TYPE_VALUE_REGION_GROUP = "region";

            // 视频 key
            String SERVICE_TYPE_VALUE_VIDEO = "rtcServiceType";

            // SOS 传输
            String SERVICE_TYPE_VALUE_RECEIVED_SOS = "sosTranssparentType";
            /**
             * Payload field holding the SOS content.
             */
            String RECEIVED_SOS_CONTENT = "sosContent";
            /**
             * Same "type" string as SERVICE_MSG_TYPE_KEY, REGION_TYPE_KEY and TERMINAL_TYPE_KEY;
             * each name tells which payload it is read from.
             */
            String RECEIVED_SOS_TYPE_KEY = "type";

            // Media new
            String SERVICE_TYPE_VALUE_MEDIA = "media_new";

            // Enclosure
            String SERVICE_TYPE_VALUE_ENCLOSURE = "enclosure";

            // Miss call
            String SERVICE_TYPE_VALUE_MISS_MSG = "media_recorderType";

            // 电子围栏消息类型 越界
            int ENCLOSURE_TYPE_OVER_STEP = 1;

            // SOS 消息类型
            String RECEIVED_SOS_TYPE_MSG = "0";

            // 区域消息类型 key
            String REGION_TYPE_KEY = "type";

            //     1：服务返回进入区域信息 2：服务返回离开区域信息 3：服务返回区域列表信息 4：服务返回成员区域状态信息
            String REGION_TYPE_IN = "1";

            //     1：服务返回进入区域信息 2：服务返回离开区域信息 3：服务返回区域列表信息 4：服务返回成员区域状态信息
            String REGION_TYPE_OUT = "2";

            //     1：服务返回进入区域信息 2：服务返回离开区域信息 3：服务返回区域列表信息 4：服务返回成员区域状态信息
            String REGION_TYPE_LIST = "3";

            //     1：服务返回进入区域信息 2：服务返回离开区域信息 3：服务返回区域列表信息 4：服务返回成员区域状态信息
            String REGION_TYPE_STATUS = "4";

            // 终端类型
            String SERVICE_TYPE_VALUE_TERMINAL_TYPE = "terminalType";

            // 巡更
            String SERVICE_TYPE_PATROL = "patrolType";

            // 广播消息
            String SERVICE_TYPE_VALUE_BROADCAST_MSG = "reportType";

            // 取消呼叫
            String SERVICE_TYPE_VALUE_CANCEL_CALL = "CancelCall";

            // 强制开启POC
            String SERVICE_TYPE_VALUE_FORCE_POC_ACTIVATION = "ForcePOCActivation";

            // SOS 处理结束
            String SERVICE_TYPE_VALUE_SOS_HANDLE_END = "sosTranssparentTypeEx";

            /**
             * Same "rtcData" string as RESOLUTION_KEY; the service type decides whether it holds a
             * close reason or a resolution.
             */
            String DISPATCH_CLOSE_VIDEO_TYPE_KEY = "rtcData";

            /**
             * "1" closes a pass-back stream and "2" a whisper pass-back.
             */
            String DISPATCH_CLOSE_VIDEO_TYPE_PASS_BACK = "1";

            /**
             * Paired with the "1" above; the two values tell the two pass-back kinds apart.
             */
            String DISPATCH_CLOSE_VIDEO_TYPE_WHISPER_PASS_BACK = "2";

            /**
             * The four-letter text "null", compared as a string and not as a Java null reference.
             */
            String DISPATCH_CLOSE_VIDEO_TYPE_CHAT = "null";

            // 账号信息迁移
            String SERVICE_TYPE_VALUE_ACCOUNT_TRANSFER = "AccountTransfer";

            // 网络测试
            String SERVICE_TYPE_VALUE_NETTEST = "netTest";

            /**
             * Field holding the video signalling type, one of the VIDEO_RTC_TYPE strings.
             */
            String RTC_TYPE_KEY = "rtcType";

            /**
             * Field holding the requested resolution.
             */
            String RESOLUTION_KEY = "rtcData";

            // 终端类型 开关
            String TERMINAL_TYPE_TOGGLE = "1";

            // 终端类型 音质
            String TERMINAL_TYPE_VOICE_QUALITY_SETTINGS = "3";

            // 终端类型 权限
            String TERMINAL_TYPE_PERMISSION = "5";

            // 终端类型key
            String TERMINAL_TYPE_KEY = "type";

            /**
             * Menu ids in blocks of ten thousand; the named feature ids below reuse some of them,
             * such as 40000 for single call.
             */
            int TERMINAL_SERVICE_MENU_ID_20000 = 20000;
            /**
             * Same 20000 block as above.
             */
            int TERMINAL_SERVICE_MENU_ID_20001 = 20001;
            /**
             * Same 20000 block as above.
             */
            int TERMINAL_SERVICE_MENU_ID_20002 = 20002;
            /**
             * 20003 is not listed in this block.
             */
            int TERMINAL_SERVICE_MENU_ID_20004 = 20004;

            /**
             * 30000 block, also reused below for patrol and, with 30002, for voice encryption.
             */
            int TERMINAL_SERVICE_MENU_ID_30000 = 30000;
            int TERMINAL_SERVICE_MENU_ID_30001 = 30001;
            int TERMINAL_SERVICE_MENU_ID_30002 = 30002;
            int TERMINAL_SERVICE_MENU_ID_30003 = 30003;
            int TERMINAL_SERVICE_MENU_ID_30004 = 30004;

            /**
             * 40000 is reused below as the single-call feature id.
             */
            int TERMINAL_SERVICE_MENU_ID_40000 = 40000;

            /**
             * Further ids in the 40000 block.
             */
            int TERMINAL_SERVICE_MENU_ID_40001 = 40001;
            int TERMINAL_SERVICE_MENU_ID_40002 = 40002;

            /**
             * 50000 is reused below as the invite-remind feature id.
             */
            int TERMINAL_SERVICE_MENU_ID_50000 = 50000;
            int TERMINAL_SERVICE_MENU_ID_50001 = 50001;
            int TERMINAL_SERVICE_MENU_ID_50002 = 50002;


            /**
             * Ids 60000 to 60006 run without gaps.
             */
            int TERMINAL_SERVICE_MENU_ID_60000 = 60000;
            int TERMINAL_SERVICE_MENU_ID_60001 = 60001;
            int TERMINAL_SERVICE_MENU_ID_60002 = 60002;
            int TERMINAL_SERVICE_MENU_ID_60003 = 60003;
            int TERMINAL_SERVICE_MENU_ID_60004 = 60004;
            int TERMINAL_SERVICE_MENU_ID_60005 = 60005;
            int TERMINAL_SERVICE_MENU_ID_60006 = 60006;

            // 通信录
            int TERMINAL_SERVICE_ID_CONTACT_ENABLE = 72000;
            // 群组功能
            int TERMINAL_SERVICE_ID_MULTI_MSG = 21000;
            // 单呼功能
            int TERMINAL_SERVICE_ID_SINGLE_CALL = TERMINAL_SERVICE_MENU_ID_40000;
            // 巡更功能
            int TERMINAL_SERVICE_ID_PATROL_ENABLE = TERMINAL_SERVICE_MENU_ID_30000;

            // 巡更功能 V2
            int TERMINAL_SERVICE_ID_PATROL_V2_ENABLE = 70000;

            // 调度功能
            int TERMINAL_SERVICE_ID_INVITE_REMIND = TERMINAL_SERVICE_MENU_ID_50000;
            // 区域分组功能
            int TERMINAL_SERVICE_ID_AREA_GROUP = 23000;
            // 视频功能
            int TERMINAL_SERVICE_ID_VIDEO = 22000;
            // 分级调度
            int TERMINAL_SERVICE_ID_HIERARCHY_SCHEDULE = 24000;
            // SOS功能
            int TERMINAL_SERVICE_ID_SOS_ENABLE = 25000;
            // MANDOWN
            int TERMINAL_SERVICE_ID_MANDOWN_ENABLE = 26000;
            // 开启语音加密
            int TERMINAL_SERVICE_ID_AES256_ENCODE_VOICE_ENABLE = TERMINAL_SERVICE_MENU_ID_30002;
            // 全双工语音
            int TERMINAL_SERVICE_ID_FULL_FULL_DUPLEX_ENABLE = 71000;
        }
    }

    // 请求页面类型
    interface TARGET_PAGE {
        /**
         * Extra key naming which page to open.
         */
        String KEY = "target_page";

        /**
         * Values are not in screen order: camera is 5 while task and setting are 3 and 4.
         */
        int VALUE_MAIN = 1;

        int VALUE_MESSAGE = 2;

        int VALUE_CAMERA = 5;

        int VALUE_TASK = 3;

        int VALUE_SETTING = 4;
    }


    interface LOCATION_TYPE {
        /**
         * Location providers 1 to 4.
         */
        int BAIDU = 1;
        int GOOGLE = 2;
        int GPS = 3;
        int BAIDU_ABROAD = 4;
        /**
         * DEFAULT is 2, the same as GOOGLE.
         */
        int DEFAULT = 2;
    }

    interface LOGIN_MODE {
        /**
         * Login mode strings; the IMEI constant's value is "serial".
         */
        String ACCOUNT = "account";
        String ICCID = "iccid";
        String IMEI = "serial";
    }

    interface VideoChattingInviteDirection {

        // 无，或不知道
        int NONE_OR_ERROR = 0;
        // 对方邀请我
        int TO_ME = 1;
        // 我邀请对方
        int FROM_ME = 2;

        /**
         * Indexed by the direction value, so print[TO_ME] gives "TO_ME"; the array order must
         * follow the constants 0, 1 and 2.
         */
        String[] print = new String[]{"NONE_OR_ERROR", "TO_ME", "FROM_ME"};
    }

    /**
     * Role ids whose meaning comes from the server side.
     */
    interface Role {

        // 调度角色id 关联特定业务
        int ROLE_DISPATCHER = 3;
    }

    /**
     * File suffixes and limits for recorded media.
     */
    interface Message {

        // 图片
        String VIDEO_CAMERA_IMAGE_SUFFIX = ".jpg";
        // 视频
        String VIDEO_CAMERA_VIDEO_SUFFIX = ".mp4";
        // 录音
        String MSG_VOICE_SUFFIX = ".amr";
        // AES256 录音
        String MSG_AES256_VOICE_SUFFIX = ".samr";
        // 录制的视频的时长 ms
        int VIDEO_CAMERA_TIME_MIN = 1000;
        /**
         * Recorded video must last from 1000 to 12000 ms, i.e. 1 to 12 seconds.
         */
        int VIDEO_CAMERA_TIME_MAX = 12000;
        // serverMsgType Miscall
        String serverMsgTypeMiscall = "1";
        // serverMsgType voice
        String serverMsgTypeVoice = "2";

        // 录音最大时长
        int VOICE_MAX_TIME_COUNT = 60;

        // 录音优先级
        int VOICE_RECORD_PRIORITY = 1;
    }

    interface LimitLength {

        /**
         * A regex character class that matches any one single quote, comma, '<', '>' or newline in
         * a user name.
         */
        String USER_NAME_DENY = "[\',<>\n]";
    }

    /**
     * Group kinds 1, 2 and 4: normal, temporary (members picked by hand) and area (geofence).
     */
    interface Group {

        // 普通
        int GROUP_NORMAL = 1;
        // 临时
        int GROUP_TEMP = 2;//手动选人
        //区域
        int GROUP_AREA = 4;//电子围栏
    }

    // 返回的js key
    interface JsonKey {

        // 普通list
        String list = "list";

        // 对应 timestamp
        String timestamp = "timestamp";

        // response
        String response = "response";

        // list-size
        String size = "size";

        // 列表 得包含size的或 partlist
        String items = "items";
    }

}
