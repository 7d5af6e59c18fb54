/*
 * Groups string constants, plus one int, into nested interfaces so callers can name fixed key
 * texts by qualified paths such as SpConstants.SLCLIENT_JSON.poc.dnd_enabled instead of writing
 * literals. No member holds state or runs code: every field is implicitly public, static and
 * final, and each initializer is a compile-time constant that the compiler copies into every class
 * that reads it. Within SLCLIENT_JSON most nested interfaces pair a section string with the key
 * strings declared beside it, and the same key text recurs across several sections. Code that
 * compares strings sees only the value, not the field name.
 */
package com.galdetia.pocstar.common;

/**
 * Being an interface with only constant fields and no methods, implementing it would let a class
 * use the names unqualified but would add no behaviour.
 */
public interface SpConstants {

    /**
     * Several field names here differ from their values, for example ttsFocusMember holds
     * tts_focus and isXinShowSos holds is_xin_sos, so search for the value text when tracing where
     * a key is read or written.
     */
    interface Variable{
        String isGroupAudioEnable = "is_group_audio_enable";//当前会话是否支持群组连贯语音
        String isXin = "is_xin";//是否是Xin项目以及当前是什么音源
        String cusFocusGroupName = "cus_focus_group_name";//焦点组名 和固件apk关联 不能变
        String ttsFocusMember = "tts_focus";//成员焦点，下控tts
        String ttsBattery = "tts_battery";//电量，下控tts
        String appVersion = "app_version";//app版本号
        String isXinShowSos = "is_xin_sos";//当sos按钮被关闭，xin项目是否仍然显示sos干预
    }

    /**
     * The three values are lowercase, and String.equals is case-sensitive, so text such as Normal
     * matches none of them; only queue_delay contains an underscore.
     */
    interface OEMRecordEngine{
        String normal = "normal";
        String delay = "delay";
        String queue_delay = "queue_delay";
    }

    /**
     * FONT_SCALE repeats its own name in uppercase as its value, while LAUNCHER_TIME holds the
     * camel-case text launcherTime, so the value must be used exactly as written rather than
     * derived from the field name.
     */
    String FONT_SCALE = "FONT_SCALE";
    String LAUNCHER_TIME = "launcherTime";

    /**
     * Most values join lowercase words with underscores; next, prev, left and right are single
     * words, and pttUP holds the all-lowercase ptt_up, so a field's casing does not carry into its
     * value.
     */
    interface StdKey{

        /**
         * join_prev_group and join_next_group here hold the same text as the constants of the same
         * name in input.custom, so a string comparison alone cannot tell which of the two groups a
         * value came from.
         */
        interface customCoreUi {
            String ir_control = "ir_control";
            /**
             * Alone among its neighbours this value ends in an underscore, the shape of a prefix
             * for a longer key; keep that trailing underscore if the text is ever edited.
             */
            String executeCustomStd = "execute_custom_std_";
            String newCallIn = "new_call_in";
            String switchGroupNameTts = "switch_group_name_tts";
            String switchGroupClick = "switch_group_click";
            String recordPlayback = "record_playback";
            String missCallPlayback = "miss_call_playback";
            String newCallOut = "new_call_out";
            String joinPrevGroup = "join_prev_group";
            String joinNextGroup = "join_next_group";

            //ui操作事件
            String uiMap = "ui_map";
            String uiAccount = "ui_account";
            String uiGoLauncher = "ui_go_launcher";
            String uiGoHome = "ui_go_home";
            String uiSessionList = "ui_session_list";
            /**
             * This value equals SLCLIENT_JSON.SystemSetting.section, so both constants produce the
             * identical string system_setting.
             */
            String systemSetting = "system_setting";
        }
        String next = "next";
        String prev = "prev";
        String left = "left";
        String right = "right";
        String lolaageVolume = "lolaage_volume";
        String lolaageAlert = "lolaage_alert";
        String pttDown = "ptt_down";
        String pttUP = "ptt_up";
        String many_ptt_down = "many_ptt_down";
        String startCaptureVideo = "start_capture_video";
        String stopCaptureVideo = "stop_capture_video";
        String videoPassBack = "video_pass_back";
        /**
         * capture_image is the leading part of capture_image_media, so matching with startsWith
         * instead of equals would treat the media value as this one.
         */
        String captureImage = "capture_image";
        String captureImageMedia = "capture_image_media";
        String localCaptureImage = "local_capture_image";
        String localCaptureVideo = "local_capture_video";
        /**
         * sos is the leading part of sos_short, so only an exact equals comparison keeps the two
         * apart.
         */
        String sos = "sos";
        String sosShort = "sos_short";
        String flashLight = "flash_light";
        String nettestUp = "nettest_up";
        String switchPlatform = "switch_platform";
        String enterGroupList = "enter_group_list";
        String enterMemberList = "enter_member_list";
        String joinSwitchGroup = "join_switch_group";
        String flyVolume = "fly_volume";
        String flyPowerUp = "fly_power_up";
        String flyPowerLong = "fly_power_long";
        String flyPowerDown = "fly_power_down";
        /**
         * call_dispatcher is the leading part of call_dispatcher_video; the same exact-match rule
         * applies here.
         */
        String call_dispatcher = "call_dispatcher";
        String call_dispatcher_video = "call_dispatcher_video";
        String callUP = "call_up";
        String laserLight = "laser_light";

        //记录仪相关操作
        String recorderCaptureImage = "recorder_capture_image";
        String recorderFlashLed = "recorder_flash_led";
        String recorderRayLed = "recorder_ray_led";
        String recorderPoliceLed = "recorder_police_led";
        String recorderCaptureVideoStart = "recorder_capture_video_start";
        String recorderCaptureVideoStop = "recorder_capture_video_stop";
        String recorderCaptureAudio = "recorder_capture_audio";
        /**
         * This value is the leading part of both recorder_capture_video_start and
         * recorder_capture_video_stop, so prefix matching would confuse it with those two.
         */
        String recorderCaptureVideo = "recorder_capture_video";
    }

    /**
     * Holds the section text custom plus two keys whose values equal the same-named constants in
     * StdKey.customCoreUi.
     */
    interface input{
        interface custom {
            String section = "custom";
            String join_prev_group = "join_prev_group";
            String join_next_group = "join_next_group";
        }
    }

    interface Group{
        String GROUP_LAST_CHOOSE = "groupLastChoose";
    }

    /**
     * SESSION_MSG_LAST_REQUEST ends in an underscore, the same prefix shape as executeCustomStd,
     * while MISCALL_MSG_LAST_REQUEST, though similar in name, has no trailing underscore.
     */
    interface Session{
        String MISCALL_MSG_LAST_REQUEST = "miscall_msg_last_request";
        String SESSION_LAST_CHOOSE = "sessionLastChoose";
        String SESSION_MSG_LAST_REQUEST = "session_msg_last_request_";
    }

    /**
     * Values mostly repeat their field names in uppercase; SETTING_ENABLE_TTS and SETTING_MAN_DOWN
     * are the exceptions, holding ENABLE_TTS and MAN_DOWN without the SETTING_ part.
     */
    interface Setting{
        String ACCESSIBILITY_TOGGLE = "ACCESSIBILITY_TOGGLE";
        String AUDIO_CHANNEL = "AUDIO_CHANNEL";
        String AUTO_BOOT_TOGGLE = "AUTO_BOOT_TOGGLE";
        String AUTO_LOGIN_TOGGLE = "AUTO_LOGIN_TOGGLE";
        String COMMON_MSG_RETENTION_TIME = "COMMON_MSG_RETENTION_TIME";
        String CUSTOM_PTT_KEYCODE = "CUSTOM_PTT_KEYCODE";
        /**
         * The only int constant in the file, sitting among string keys; as a compile-time
         * constant, a changed number reaches other classes only when they are recompiled.
         */
        int MSG_RETENTION_TIME_DEFAULT_VALUE = 30;
        String SETTING_ENABLE_TTS = "ENABLE_TTS";
        String SETTING_MAN_DOWN = "MAN_DOWN";
        String SOS_ALARM_TONE_TOGGLE = "SOS_ALARM_TONE_TOGGLE";
        String SUSPENDED_PTT_VIEW_DELETE = "SUSPENDED_PTT_VIEW_DELETE";
        String SUSPENDED_PTT_VIEW_TOGGLE = "SUSPENDED_PTT_VIEW_TOGGLE";
        /**
         * The X and Y keys form a pair; renaming one leaves the other unchanged.
         */
        String SUSPENDED_PTT_VIEW_X = "SUSPENDED_PTT_VIEW_X";
        String SUSPENDED_PTT_VIEW_Y = "SUSPENDED_PTT_VIEW_Y";
        String VIBRATOR_TOGGLE = "VIBRATOR_TOGGLE";
        String VIDEO_MSG_RETENTION_TIME = "VIDEO_MSG_RETENTION_TIME";
    }

    /**
     * Each nested interface reads as one named section: its section field gives the section text
     * and its other fields give key texts; texts such as enabled, enable, provider and action
     * repeat in many sections, so a key is unambiguous only together with its section.
     */
    interface SLCLIENT_JSON{
        /**
         * Several fields differ from their values, such as systemVolume holding
         * watch_system_volume, contSpeak holding not_speak_tone and goLaunch holding
         * go_launch_enable, so look keys up by value text.
         */
        interface cloud{
             /*====================云端配置===================*/
            String section = "cloud";
            String welcomeTts = "welcome_tts";//欢迎
            String switchGroupTtsType = "switch_group_tts_type";//组切换是否使用Tts
            String systemVolume = "watch_system_volume";//是否使用系统音量
            String switchGroupDelay = "switch_group_delay";//组切换 延时次数
            String switchGroupReset = "switch_group_reset";//组切换 重置次数
            String switchGroupStdType = "switch_group_std_type";
            String switchGroupType = "switch_group_type";//组切换方式
            String switch_group_recycle_mode = "switch_group_recycle_mode";
            String switchLoginType = "switch_login_type_enable";//切换登录类型
            String contSpeak = "not_speak_tone";//不支持连续说请先释放
            String downMic = "down_mic_tone";//ptt_down提示音
            String upMic = "up_mic_tone";//ptt_up提示音
            String singleCallSend = "single_call_send_tone";//个呼发起提示音
            String singleCallCome = "single_call_come_tone";//个呼来电提示音
            String sosSendSuccess = "sos_send_success_tone";//发送sos发送提示音
            String sosReceiverOther = "sos_receiver_other_tone";//其他用户发sos广播提示音
            String newMessage = "new_message_tone";//收到新消息提示音
            String wakeup_unlock_screen = "wakeup_unlock_screen";//唤醒屏幕模式 设置
            String pushStreamCameraId = "push_stream_camera_id";//推流摄像头id
            String settings_group_name = "settings_group_name";
            String settings_user_name = "settings_user_name";//头像名备注名
            String ledThemeLoop = "led_theme_loop";
            String volume_adjust_loop = "volume_adjust_loop";
            String goLaunch = "go_launch_enable";//按下Home回到launcher
            String vibrateEnable = "vibrate_enable";//震动是否启用
            String bugly_enable = "bugly_enable";//Bugly是否启用
            String timeReminderEnable = "time_reminder_enable";//是否启用时间提醒
            String timeReminderDuration = "time_reminder_duration";//时间提醒的间隔时间
            String receiverLightEnable = "receiver_light_enable";//收灯光组
            String sendLightEnable = "send_light_enable";//发灯光组
            String volumeTts = "volume_tts_enable";//音量键播报组信息
            String show_notification = "show_notification";//是否显示前台通知
            String show_lock_notification = "show_lock_notification";//是否通过通知在锁屏界面显示登录后的页面
            String quick_search_enable = "quick_search_enable";//是否开启快速搜索
            String sosOperateEnable = "sos_operate_enable";
        }

        /**
         * Field names and values match here in snake case, except whisperWithoutInvite, whose
         * camel-case name holds whisper_without_invite.
         */
        interface poc{
            /*====================poc===================*/
            String section = "poc";
            String multi_incoming_invite = "multi_incoming_invite";//多个收话
            String auto_join_default_group = "auto_join_default_group";//自动加入自己名下的默认组
            String refuse_invite_when_outgoing_invite = "refuse_invite_when_outgoing_invite";//呼出时自动拒绝他人入组邀请
            String invite_expired_seconds = "invite_expired_seconds";//邀请有效期
            String call_when_invite_accept = "call_when_invite_accept";//入组成功后立刻开始呼叫
            String speak_snd_priority = "speak_snd_priority";//提示音优先于发言
            String single_call_is_full_duplex = "single_call_is_full_duplex";//个呼是否是全双工
            String refuse_invite_in_temporary_group = "refuse_invite_in_temporary_group";//临时组不接受邀请
            String whisper_invite_enabled = "whisper_invite_enabled";//私密邀请是否启用
            String whisperWithoutInvite = "whisper_without_invite";//私密对讲不发送邀请
            String call_dispatcher_enabled = "call_dispatcher_enabled";//呼叫调度台是否启用
            String dnd_enabled = "dnd_enabled";//是否开启免打扰
            String autoanswer_enabled = "autoanswer_enabled";//是否开启自动应答
            String tempgroup_expired_sec = "tempgroup_expired_sec";//临时组过期时间
            String default_watchgroup_enabled = "default_watchgroup_enabled";//是否进入监听默认组
            String watchgroup_enabled = "watchgroup_enabled";//是否启动组监听
            String high_frequency_ptt_monitor = "high_frequency_ptt_monitor";//按下PTT监听多次判断高频按下
            String high_frequency_ptt_interval = "high_frequency_ptt_interval";//按下PTT间隔多少秒内判断为高频按下
        }

        /**
         * front and back keys come in matching pairs: offset_rotate, media_camera_rotate and
         * media_camera_reverse_width_height each exist once per side, and renaming one side leaves
         * its partner untouched.
         */
        interface video {
            /*====================video===================*/
            String section = "video";
            String enabled = "enabled";
            String sensor_flip = "sensor_flip";
            String front_offset_rotate = "front_offset_rotate";
            String back_offset_rotate = "back_offset_rotate";
            String front_media_camera_rotate = "front_media_camera_rotate";
            String front_media_camera_reverse_width_height = "front_media_camera_reverse_width_height";
            String back_media_camera_rotate = "back_media_camera_rotate";
            String back_media_camera_reverse_width_height = "back_media_camera_reverse_width_height";
        }

        /**
         * Field names add a key_ prefix that the values drop, so key_name holds the plain text
         * name; xin_auto has no prefix in either its name or its value.
         */
        interface device {
            String section = "device";
            String key_name = "name";
            String key_brand = "brand";
            String key_manufacturer = "manufacturer";
            String key_model = "model";
            String key_provider = "provider";
            String xin_auto = "xin_auto";
        }

        interface rtp{
            /*====================RTP_tag===================*/
            String section = "rtp";
            String waterMarkMs = "watermark_ms";
        }

        interface sound{
            /*====================声音配置===================*/
            String section = "sound";
            String tone_enabled = "tone_enabled";
            String volume_adjust_device = "volume_adjust_device";
        }

        /**
         * The List and Map interfaces below hold the key texts one and two levels beneath this
         * section, matching the list key here and the map key inside List.
         */
        interface platform{
            /*====================platform===================*/
            String section = "platform";
            String list = "list";
            String enable = "enable";
            String defaultType = "defaultType";

            /**
             * Several texts here recur elsewhere: context, dns and upgrade_url equal
             * profile.key_context, profile.key_dns and profile.key_upgrade_url, and launcherModule
             * equals ui.launcherModule.
             */
            interface List{
                String context = "context";
                String type = "type";
                String launcherModule = "launcherModule";
                String dns = "dns";
                String upgrade_url = "upgrade_url";
                String map = "map";  //坐标 地图 运营商 相关

                /**
                 * coor, map_type and provider repeat the values of lbs.coor, lbs.map_type and
                 * lbs.provider, one level deeper under map.
                 */
                interface Map{
                    String coor = "coor";
                    String map_type = "map_type";
                    String provider = "provider";
                }
            }
        }

        interface lbs {
            String section = "lbs";
            String coor = "coor";//gps坐标系
            String enabled = "enabled";//定位设置是否启用
            String map_type = "map_type";//地图类型
            String offline_map = "offline_map";//是否使用离线地图
            String provider = "provider";//定位供应商
            String report = "report";//上报间隔时间
            String ui_setting_enable = "ui_setting_enable";
        }

        /**
         * launcherModule is the only camel-case value in this group; the remaining values are
         * snake case.
         */
        interface ui {
            /***ui界面配置***/
            String section = "ui";
            String launcherModule = "launcherModule";//访问首页时展开的模块
            String accountWatchGroup = "account_watch_group";//显示 关注组
            String accountCache = "account_cache";//显示缓存
            String accountSetDisturb = "account_set_disturb";//设置免打扰
            String accountAutoAnswer = "account_auto_answer";//自动应答
            String accountScreenLight = "account_screen_light";//屏幕亮度
            String accountSosRelevant = "account_sos_relevant";//紧急救援相关
            String accountTimeReminder = "account_time_reminder";//时间提醒
            String serviceDesk = "service_desk";
            String mainVolumeControlVisible = "main_volume_control_visible";//主界面的音量条
        }

        interface sos {
            /*====================SOS===================*/
            String section = "sos";
            String enabled = "enabled";//sos标签是否启用
            String support_miniserver = "support_miniserver";//是否支持小型服务器地址
            String query_sos_list_enabled = "query_sos_list_enabled";//是否启用主动查询sos列表
        }

        /**
         * As in device, field names carry a key_ prefix the values drop, so key_enable holds just
         * enable.
         */
        interface recorder {
            String section = "recorder";
            String key_goto_capture_page = "goto_capture_page";//是否启动拍照界面
            String key_enable = "enable";//是否启用
            String key_storage_path_mode = "storage_path_mode";//照片本地保存位置
            String key_video_bps = "video_bps";//录像质量
            String key_video_size = "video_size";
            String key_photo_size = "photo_size";
            String key_night_mode = "night_mode";//夜间模式
            String key_file_length = "file_length";//单个录像文件时长
        }

        interface report {
            String section = "report";
            String enabled = "enabled";
        }

        /**
         * The same key_ naming applies: key_enable holds enable and key_timeout holds timeout.
         */
        interface nettest {
            String section = "nettest";
            String key_enable = "enable";//启用网络测试
            String key_timeout = "timeout";//最后一次测试成功-》多少时间 显示网络异常
        }

        interface SystemSetting{
            /**
             * This text equals StdKey.customCoreUi.systemSetting, so the section name and that
             * action share one string.
             */
            String section = "system_setting";
            String enable = "enable";
            String action = "action";
            String category = "category";
            String componentCls = "component_cls";
            String componentPkg = "component_pkg";
            String clickable = "clickable";
            String flag = "flag";
        }

        /**
         * The two time keys carry their unit in the value, wait_time_millisecond and
         * different_time_millisecond, while their field names omit it.
         */
        interface Mandown{
            String section = "mandown";
            String enable = "enable";//开启倒地监测
            String log = "log";//打印mandown信息
            String waitTime = "wait_time_millisecond";//进入待机状态最长等待时间
            String highThreshold = "high_threshold";//状态值的最高阈值
            String lowThreshold = "low_threshold";//静止状态下的数据与正常工作时的数据的相差高于某个值视为变化
            String differentTime = "different_time_millisecond";//达到待机状态值的时间最少需要
        }

        interface Xin {
            String section = "xin";
            String project = "project";

            String streamChange = "stream_change";//收话、发话时是否切换音源
        }

        interface tts {
            String section = "tts";
            String provider = "provider";//供应商
            String language = "language";//多语言支持
            String enabled = "enabled";//所有的TTS是否播放
        }

        /**
         * Four keys share the oem_ prefix in both name and value; the engine key's choices sit in
         * OEMRecordEngine only by matching spelling, as nothing here links them in code.
         */
        interface dsp{
            String section = "dsp";
            String provider = "provider";
            String ui_setting_enable = "ui_setting_enable";//显示上下控
            String record_stream = "record_stream";//监听者需要采集的上下控音源
            String play_stream = "play_stream";//播放给监听者听到的上下控音源
            String switch_communication_device_enable = "switch_communication_device_enable";//监听者能否改变播放媒体的通道
            String oem_buffer_type = "oem_buffer_type";
            String oem_record_save_pcm = "oem_record_save_pcm";
            String oem_record_engine = "oem_record_engine";
            String oem_record_delay = "oem_record_delay";
        }

        /**
         * Unlike the lowercase keys elsewhere these values are uppercase, and equals is
         * case-sensitive, so group_iter would not match GROUP_ITER.
         */
        interface coreui{
            String section = "coreui";
            String normal = "NORMAL";//默认coreUi
            String group = "GROUP_ITER";
            String member = "MEMBER_ITER";
        }

        /**
         * The two period keys state their unit in the value text through the _sec suffix.
         */
        interface NoSpeakAlarm {
            String section = "no_speak_alarm";
            String enabled = "enabled";//整个功能启用
            String repeat = "repeat";//是否重复检测
            String period_total_sec = "period_total_sec";//总检测时长
            String period_alarm_sec = "period_alarm_sec";//报警时长
        }

        interface multi_slot {
            String section = "multi_slot";
            String enable = "enable";
            String login_key = "login_key";
            String select_key = "select_key";
        }

        interface power{
            String section = "power";
            String period_sec = "period_sec";
            String model = "model";
        }

        /**
         * Both fields use the key_ prefix that their values drop, as in device and recorder.
         */
        interface small_leader_group{
            String section = "small_leader_group";
            String key_enable = "enable";
            String key_default_is_leader_group = "default_is_leader_group";
        }

        /**
         * Most field names put key_ in front of the value, but xin_fence, xin_gps, xin_audio,
         * xin_extend, xin_sos and group_host use the value itself as the name.
         */
        interface profile{
            String section = "profile";
            String key_context = "context";
            String key_gps = "gps";
            String key_sos = "sos";
            String key_session = "session";
            String key_media = "media";
            String key_dns = "dns";
            String key_sgw = "sgw";
            String key_upgrade_url = "upgrade_url";
            String key_video = "video";
            String key_newpatrol = "newpatrol";
            String key_delay_start = "delay_start";//多少秒后启动后台服务
            String key_login_mode = "login_mode";//登录类型
            String key_sim_slot = "sim_slot";//双卡单待 启用哪个卡槽号码登录
            String key_serial_slot = "serial_slot";//配合key_sim_slot使用
            String xin_fence = "xin_fence";//电子围栏 IP服务器
            String xin_gps = "xin_gps";// 定位IP服务器
            String xin_audio = "xin_audio";
            String xin_extend = "xin_extend";//主要是高清图片的IP地址
            String xin_sos = "xin_sos";//sos
            String group_host = "group_host";
        }

        /**
         * The last four keys differ only by a trailing digit, and the first has none, so its value
         * is also the leading part of the other three.
         */
        interface Mix{
            String section = "mix";
            String upload_google_store = "upload_google_store";
            String google_remove_background_location = "google_remove_background_location";
            String main_menu_jump_session = "main_menu_jump_session";//使用小菜单  切换组完毕后 直接跳到会话
            String small_menu_loop = "small_menu_loop";//小菜单循环  切换组 联系人  录音等操作
            String save_ptt_record = "save_ptt_record";//把按下PTT键 表现为录音
            String member_page_default = "member_page_default";//成员界面特殊参数
            String ptt360_old_version = "ptt360_old_version";//旧的PTT360版本
            String support_accessibility = "support_accessibility";//是否支持无障碍服务
            String load_hytera_sdk = "load_hytera_sdk";
            String load_hytera_sdk2 = "load_hytera_sdk2";
            String load_hytera_sdk3 = "load_hytera_sdk3";
            String load_hytera_sdk4 = "load_hytera_sdk4";
        }

        /**
         * Values name events directly; send_ and received_ pairs exist for voice and video
         * invites, while sos_received and sos_send put the word sos first instead.
         */
        interface audio_priority {
            String section = "audio_priority";
            String send_voice_invite = "send_voice_invite";//发话呼叫邀请
            String send_video_invite = "send_video_invite";//发话视频邀请
            String sos_received = "sos_received";
            String sos_send = "sos_send";
            String electronic_fence_alarm = "electronic_fence_alarm";
            String received_fire_notify = "received_fire_notify";
            String received_patrol_notify = "received_patrol_notify";
            String tts_app_version = "tts_app_version";
            String msg_voice = "msg_voice";
            String generate_single_group_success = "generate_single_group_success";
            String received_new_message = "received_new_message";
            String call_invite_reminder = "call_invite_reminder";
            String received_voice_invite = "received_voice_invite";
            String received_video_invite = "received_video_invite";
        }

        interface MainBack{
            String section = "main_back";
            String action = "action";
        }

        /**
         * An Extra interface with identical members appears in four sections, here and in
         * GpsIntent, InstallIntent and SpeakIntent, each nested under its own parent, so changing
         * one copy leaves the other three as they are.
         */
        interface LocationManualOpen{
            String section = "location_manual_open";
            String enable = "enable";//是否启用 锁屏（后台）开gps
            String action = "action";//触发此 广播 才打开
            String open = "open";//打开
            String close = "close";//关闭
            interface Extra {
                String section = "extra";
                String name = "name";
                String value = "value";
                String type = "type";
            }
        }

        /**
         * control_type and type are separate keys, and Component below has the same members as
         * InstallIntent.Component.
         */
        interface GpsIntent{
            String section = "gps_intent";
            String action = "action";//触发此 广播 才打开
            String open = "open";//要执行打开/关闭的广播action
            String close = "close";
            String control_type = "control_type";
            String type = "type";//发送广播的方式
            interface Extra {
                String section = "extra";
                String name = "name";
                String value = "value";
                String type = "type";
            }

            interface Component {
                String section = "component";
                String enable = "enable";
                String pkg = "pkg";
                String cls = "cls";
            }
        }

        /**
         * data, type and data_and_type are three distinct keys; addFlags holds add_flags and
         * install_type is distinct from type.
         */
        interface InstallIntent{
            String section = "install_intent";
            String action = "action";
            String data = "data";
            String type = "type";
            String install_type = "install_type";
            String dataAndType = "data_and_type";
            String process = "process";
            String addFlags = "add_flags";
            interface Extra {
                String section = "extra";
                String name = "name";
                String value = "value";
                String type = "type";
            }

            interface Component {
                String section = "component";
                String enable = "enable";
                String pkg = "pkg";
                String cls = "cls";
            }
        }

        /**
         * component_pkg and component_cls hold the same text as SystemSetting.componentPkg and
         * SystemSetting.componentCls.
         */
        interface SpeakIntent{
            String section = "speak_intent";
            String action = "action";
            String meSpeak = "me_speak";
            String meStop = "me_stop";
            String otherSpeak = "other_speak";
            String otherStop = "other_stop";
            String type = "type";
            String category = "category";
            /**
             * The value is the word package, which cannot itself serve as a Java identifier, so
             * the field carries a different name.
             */
            String pkg = "package";
            String componentPkg = "component_pkg";
            String componentCls = "component_cls";

            interface Extra {
                String section = "extra";
                String name = "name";
                String value = "value";
                String type = "type";
            }
        }
    }

    interface Shared{
        String XIN_SP_NAME = "XIN_STORE";
    }

    /**
     * Values are camel case unlike the uppercase names, and some drop words: APP_LOG_ENABLE holds
     * logEnable and UPLOAD_LOG_ENABLE holds uploadEnable.
     */
    interface Other{
        String APP_LOG_ENABLE = "logEnable";
        String APP_VERSION_CODE = "versionCode";
        String MULTI_MSG_SERVICE_ENABLE = "multiMsgServiceEnable";
        String ONLINE_TIME = "onlineTime";
        String UPLOAD_LOG_ENABLE = "uploadEnable";
    }

    interface PlayType{
        String amrnb = "amrnb";
    }

    /**
     * LAST_LOGIN_MODE keeps an uppercase value while LOGIN_MODE holds loginMode, so the two are
     * distinct keys; PASSWORD holds loginPwd.
     */
    interface Login{
        String AUTO_LOGIN = "autoLogin";
        String DEVICE_SLOT = "deviceSlot";
        String LAST_LOGIN_MODE = "LAST_LOGIN_MODE";
        String LOGIN_MODE = "loginMode";
        String LOGIN_MODE_POCSTARS = "loginModePocstars";
        String LOGIN_NAME = "loginName";
        String PASSWORD = "loginPwd";
    }

    /**
     * Every value except SERVER_OPTION ends in Ip, so serverOption is the odd one out when
     * matching by suffix.
     */
    interface ConfigServer{
        String GPS = "gpsIp";
        String SERVER_OPTION = "serverOption";
        String SESSION = "sessionIp";
        String SOS = "sosIp";
        String VIDEO = "videoIp";
    }
}
