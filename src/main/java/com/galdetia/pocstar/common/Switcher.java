/*
 * Holds public static flags and two coordinates that any code can read or reassign while running;
 * being non-final, unlike SpConstants fields, they are not inlined into callers.
 */
package com.galdetia.pocstar.common;

public class Switcher {

    /**
     * 局域网环境强制用国际版
     */
    public static boolean onlyUseByDeveloping = false;

    // 是否支持媒体按钮自动响应混响模式
    public static boolean isSupportMediaButton = true;

    // 是否启用蓝牙、USB、烽火台切换到扬声器APP自动处理的机制
    public static boolean followToggleAudioManagerMode = true;

    //调试用：音量减半
    public static boolean debugHalfVolume = false;
    //调试大屏主页按钮,现在google任务管理器和查看log只有该开关打开的前提下才可以使用
    public static boolean mainDebugButton = false;
    //是否隐藏发送文件功能
    public static boolean hiddenSendFile = false;
    //发送语音是否隐藏
    public static boolean hiddenPttAudio = false;

    //显示GPS提示
    public static boolean showGPSDialog = false;

    //MTK对讲失败时的异常（只有MTK的对讲机才有）
    public static boolean tag_is_recorder_exception_offline = false;

    /**
     * Has no initializer, so it starts false, Java's default for a static boolean.
     */
    public static boolean forceIMEILogin;/* 强制IMEI登录，用于调试 */
    public static boolean isSerialPortPtt = false; /* 是否支持串口软PTT，用于调试 */

    /**
     * 是否对OEM提供支持
     */
    public static boolean supportOEM = false;

    public static boolean offline_map_is_loadfinish = true;/* 离线地图加载/切换是否完成*/
    /**
     * -361 lies outside latitude -90 to 90 and longitude -180 to 180, so no real position equals
     * it.
     */
    public static double offline_map_lat = -361;
    public static double offline_map_lon = -361;
}
