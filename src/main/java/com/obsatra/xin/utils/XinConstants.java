/*
 * Groups the app's shared constants in nested interfaces: intent extra keys, page background base
 * types, view switch types, click feedback values, setting keys, LED state names and DSP
 * preference keys. The @IntDef and @StringDef annotations have source retention. They only let
 * lint check that annotated values come from the listed constants and have no effect at run time.
 */
package com.obsatra.xin.utils;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface XinConstants {

    /**
     * 内部定制工程的名称
     */
    interface Project {
        String WuRui = "WuRui";
    }

    /**
     * 界面的跳转参数名称
     */
    interface Extra {

        // 携带类型
        String TYPE = "type";
        // 携带内容
        String DATA = "data";
        // 携带欢迎语
        String WELCOME = "welcome";
        // 重复登录
        String LOGIN_RE = "login_re";
        // 携带的对话框参数
        String DATA_DIALOG = "data_dialog";
        // 携带的时间
        String TIME = "time";
        // 携带的SOS的用户ID
        String SOS_MARKER_UID = "sos_marker_uid";
        // 携带的SOS的状态
        String SOS_MARKER_STATE = "sos_marker_state";
        // 邀请
        String INVITE = "invite_id";
        // 携带成员
        String MEMBER = "member";

        /**
         * 是否为重新登录
         */
        String RE_LOGIN = "re_login";
    }

    /**
     * 统一所有界面的初始背景状态
     */
    interface StatusView {

        /**
         * StatesType accepts only TYPE_WELCOME, TYPE_MAIN and TYPE_NORMAL, the values 0 to 2.
         */
        @IntDef({TYPE_WELCOME, TYPE_MAIN, TYPE_NORMAL})
        @Retention(RetentionPolicy.SOURCE)
        @interface StatesType {
        }

        // 基准色类型--首页类型基准
        int TYPE_WELCOME = 0;
        // 基准色类型--主页类型基准
        int TYPE_MAIN = 1;
        // 基准色类型--普通页基准
        int TYPE_NORMAL = 2;
    }

    /**
     * 界面切换支持类型
     */
    interface Type {

        /**
         * Each annotation covers its own group: top switch buttons, SOS record views and fence
         * record views. All eight hex values below are distinct from one another.
         */
        @IntDef({RECORD_TOP_LEFT, RECORD_TOP_RIGHT})
        @Retention(RetentionPolicy.SOURCE)
        @interface RecordListType {
        }

        @IntDef({RECORD_SOS, RECORD_SOS_NULL, RECORD_SOS_DONE})
        @Retention(RetentionPolicy.SOURCE)
        @interface RecordSosType {
        }

        @IntDef({RECORD_FENCE, RECORD_FENCE_CURRENT, RECORD_FENCE_HISTORY})
        @Retention(RetentionPolicy.SOURCE)
        @interface RecordFenceType {
        }

        // Xin首页--顶部切换按钮--成员
        int RECORD_TOP_LEFT = 0x1011;
        // Xin首页--顶部切换按钮--消息
        int RECORD_TOP_RIGHT = 0x1012;
        // 记录类型--SOS
        int RECORD_SOS = 0x1101;
        // 显示空数据页
        int RECORD_SOS_NULL = 0x1111;
        // 显示详情页面
        int RECORD_SOS_DONE = 0x1112;
        // 记录类型--围栏
        int RECORD_FENCE = 0x1102;
        // 围栏中
        int RECORD_FENCE_CURRENT = 0x1121;
        // 围栏历史
        int RECORD_FENCE_HISTORY = 0x1122;
    }

    /**
     * 点击事件相关规范约束
     */
    interface Click {
        // 防抖动点击时长
        long DEBOUNCING_VALUE = 300;
        // 按键点击颜色加深系数
        float PRESS_DARK = 0.8f;
        // 按键点击透明度拉低系数
        float PRESS_ALPHA = 0.6f;
        // 按键点击移动缩小系数
        float PRESS_SCALE = -0.1f;
    }

    /**
     * The values are the literal key strings. Renaming a constant changes nothing stored, but
     * changing a value changes which key is read.
     */
    interface Xin {

        // section
        String section = "xin";

        String toneDelay = "tone_delay";

        String toneAmp = "tone_amp";

        // 版本提示
        String version_tip = "version_tip";

        String touch_mode = "touch_mode";

        String sos_enable = "sos_enable";

        String ignore_platform = "ignore_platform";

        String build_up = "build_up";
        String build_down = "build_down";
        String build_sure = "build_sure";
        String build_cancel = "build_cancel";

        String back_home = "back_home";
        String tts_default = "tts_default";

        // 是否开启通话灯提示
        String light_notify = "light_notify";
        // 登录延迟
        String login_delay = "login_delay";

        String main_time_text = "main_time_text";
        String main_time_center = "main_time_center";

        String extra_custom = "extra_custom";

        // 双卡
        String dualCard = "dual_card";

        String dspRecord = "dsp_record";
        String dspPlay = "dsp_play";

        // 是否使用JavaTone
        String javaTone = "java_tone";

        String wavTone = "wav_tone";

        // 登录页的logo和背景内容
        String dis_login_logo = "dis_login_logo";
        String dis_main_page = "dis_main_page";

        String text_value = "text_value";
        String checkTen = "check_ten";
        /**
         * Holds the same string as ignore_platform, so both constants address one key.
         */
        String ignorePlatform = "ignore_platform";
        String dis_modify_pass = "dis_modify_pass";
    }

    /**
     * LED的状态类型
     */
    interface Led {

        /**
         * LedType accepts only the nine state names below. Their string values, not the field
         * names, are what gets passed around.
         */
        @StringDef({charging, standBy, less15, sosFailed, sosSuccess, sosReceive, audioSend, audioReceive, disConnect})
        @Retention(RetentionPolicy.SOURCE)
        @interface LedType {

        }

        String charging = "WHILE_CHARGING";
        String standBy = "ON_STANDBY";
        String less15 = "BATTERY_LESS_15";
        String sosFailed = "SOS_SEND_FAILED";
        String sosSuccess = "SOS_SEND_SUCCESSFULLY";
        String sosReceive = "SOS_RECEIVED";
        String audioSend = "WHEN_SENDING_VOICE";
        String audioReceive = "WHEN_RECEIVING_VOICE";
        String disConnect = "WHEN_DISCONNECTED";
    }

    /**
     * Keys grouped under the "dsp" session. Several stored strings differ from their constant
     * names, e.g. record_rnnoise_enable holds "record_rnoise_enable", so code must use the
     * constants rather than retyping the names.
     */
    interface dsp {
        // 原始会话，方便存储参数
        String session = "dsp";
        // 软DSP-录音端开关
        String record_process_enabled = "record_process_enabled";
        // 软DSP-播放端开关
        String play_process_enabled = "play_process_enabled";
        // 软DSP-仅开启AGC的播放开关
        String play_agc_enabled = "play_agc_enabled";
        // 软DSP-仅开启Denoise的播放开关
        String play_denoise_enabled = "play_denoise_enabled";
        // 软DSP-仅开启RNNoise的录音开关
        String record_rnnoise_enable = "record_rnoise_enable";
        // 软DSP-仅开启AGC的录音开关
        String record_agc_enabled = "record_agc_ennabled";
        // 软DSP-仅开启Denoise的录音开关
        String record_denoise_enabled = "record_denoise_enabled";
        // 播放Denoise-dB
        String play_denoise_dB = "play_denoise_dB";
        // 录音Denoise-dB
        String record_denoise_dB = "record_denoise_dB";
    }

}
