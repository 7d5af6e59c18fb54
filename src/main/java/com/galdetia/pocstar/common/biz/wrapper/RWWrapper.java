package com.galdetia.pocstar.common.biz.wrapper;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.audio.SLAudioUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.bean.entity.MapConfigEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.lang.runnable.ReturnRunnable;
import com.galdetia.pocstar.network.ServerOption;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RWWrapper implements SpConstants.SLCLIENT_JSON {
	/**
	 * Holds Boolean, Long, String or List<String> values as stored by the typed methods; null is
	 * never stored because putCache removes the entry instead. The key ignores both scope flags,
	 * so a write or read under one scope feeds later cached reads under another.
	 */
	private static Map<String, Object> cacheMap = new HashMap<>();


	/**
	 * 允许对讲机设置
	 */
	public static void enablePOCSetting() {
		// Writes the same dsp/ui_setting_enable key that isDspAllowSetting reads, so after a
		// successful call that getter returns true from the cache, since it reads with
		// isGlobalConfig false.
		setConfigBoolean("dsp", "ui_setting_enable", true, true, false);
	}

	public static boolean switchCommunicationDeviceEnable() {
		return RWWrapper.getConfigBool("dsp", "switch_communication_device_enable", true, false, false);
	}

	/**
	 * 上线后发点名请求时间
	 */
	public static long getDelayStart() {
		return RWWrapper.getConfigNumber("profile", "delay_start", 0, false, true);
	}

	/**
	 * 自动加入默认组
	 */
	public static boolean autoJoinDefaultGroup() {
		return RWWrapper.getConfigBool("poc", "auto_join_default_group", false, false, false);
	}

	public static void setAutoJoinDefaultGroup(boolean autoJion) {
		RWWrapper.setConfigBoolean("poc", "auto_join_default_group", autoJion, true, false);
	}

	/**
	 * 地图类型是否是百度地图
	 */
	public static boolean mapTypeIsBaidu() {
		// The literal is the receiver of equalsIgnoreCase, so a null or empty map type yields
		// false, while "BAIDU" still matches.
		return "baidu".equalsIgnoreCase(getConfigString("lbs", "map_type", false, true));
	}

	/**
	 * 离线地图
	 */
	public static boolean offlineMapIsEnable() {
		boolean is_enable = RWWrapper.getConfigBool("lbs", "offline_map", false, false, true);
		LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "offline_map_is_enable==" + is_enable);
		return is_enable;
	}

	/**
	 * 地图类型是否是天地图
	 */
	public static boolean mapTypeIsTianditu() {
		String mapType = getConfigString("lbs", "map_type", false, true);
		boolean ret = "tianditu".equalsIgnoreCase(mapType);
		LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "/ret=" + ret + "/mapType=" + mapType);
		return ret;
	}

	/**
	 * 地图坐标类型
	 */
	public static String locateCoor() {
		String coor = getConfigString("lbs", "coor", false, true);
		LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "/coor=" + coor);
		return coor;
	}

	/**
	 * Maps a menu index to map type, provider and coordinate system: 1 gives baidu/baidu/bd09ll, 2
	 * gives google/google/wgs84, 3 gives a baidu map type with provider default and wgs84, and 4
	 * gives baidu/baidu/wgs84. Any other index leaves all three as empty strings.
	 */
	public static void setLocationType(long index) {
		String provider = "";
		String mapType = "";
		String coor = "";
		switch ((int) index) {
			case 1:
				mapType = provider = "baidu";
				coor = "bd09ll";
				break;
			case 2:
				mapType = provider = "google";
				coor = "wgs84";
				break;
			case 3:
				mapType = "baidu";
				provider = "default";
				coor = "wgs84";
				break;
			case 4:
				mapType = provider = "baidu";
				coor = "wgs84";
				break;
			default:
				break;
		}
		// The entity is built even for an unknown index, so the three lbs keys are overwritten
		// with empty strings, and getLocationType then sees an empty provider and reports 2.
		MapConfigEntity config = new MapConfigEntity(mapType, provider, coor);
		LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "setLocationType /provider=" + provider + "/index=" + (int) index);
		RWWrapper.updateMapConfig(config);

		// Only indexes 1 and 4 set the provider to baidu. Index 3 has a baidu map type but
		// provider default, so initMap is not called for it.
		if (provider.equals("baidu")) {
			AppConfig.initMap(BaseApplication.context());
		}
	}

	public static void updateMapConfig(MapConfigEntity config) {
		// The three writes below are independent and their results are ignored, so if a later one
		// fails the earlier keys keep their new values.
		LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "updateMap /mapType=" + config.map_type + "/provider=" + config.provider + "/coor=" + config.coor);
		RWWrapper.setConfigString("lbs", "map_type", config.map_type, true, false);
		RWWrapper.setConfigString("lbs", "provider", config.provider, true, false);
		RWWrapper.setConfigString("lbs", "coor", config.coor, true, false);
	}

	public static void setLocationTimeout(long second) {
		LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "setLocationTimeout /period_sec=" + second);
		// Shares power/period_sec with getLocationTimeout and heartBeat, so this value also
		// changes what heartBeat reads.
		RWWrapper.setConfigNumber("power", "period_sec", second, false, true);
	}

	public static long getLocationTimeout() {
		// Reads with isGlobalConfig false, so once power___period_sec is cached by this method,
		// heartBeat or setLocationTimeout, that cached number is returned. The default 20 only
		// reaches the client on a cache miss.
		long second = RWWrapper.getConfigNumber("power", "period_sec", 20, false, true);
		LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "getLocationTimeout /period_sec=" + second);
		return second;
	}

	public static long heartBeat() {
		// Same key as getLocationTimeout, but with default 40 and isGlobalConfig true, so it asks
		// the client whenever one exists and overwrites the shared cache entry. A following
		// getLocationTimeout returns that number without passing its own default of 20.
		long second = RWWrapper.getConfigNumber("power", "period_sec", 40, true, true);
		LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "heartBeat /period_sec=" + second);
		return second;
	}

	/***************************人员落地检测配置action start***************************/
	/**
	 * 人员落地检测中的上限阈值
	 */
	public static long getManDownHighThreshold() {
		// The mandown getters read with isGlobalConfig false and isGlobalProperty true, while the
		// threshold setters write with true and false. The cache key ignores both flags, so a
		// successful set is what the next get returns from the cache.
		return getConfigNumber("mandown", "high_threshold", 35, false, true);
	}

	/**
	 * 人员落地检测中的阈值判别时间（ms）
	 */
	public static long getManDownDifferentTime() {
		return getConfigNumber("mandown", "different_time_millisecond", 300, false, true);
	}

	/**
	 * 人员落地检测中发生超过阈值后的等待时间（ms）
	 */
	public static long getManDownWaitTime() {
		return getConfigNumber("mandown", "wait_time_millisecond", 0, false, true);
	}

	/**
	 * 人员落地检测中的下限阈值
	 */
	public static long getManDownLowThreshold() {
		return getConfigNumber("mandown", "low_threshold", 3, false, true);
	}

	/**
	 * 人员落地检测日志是否打开,true打开，false关闭
	 */
	public static boolean getManDownLog() {
		return getConfigBool("mandown", "log", false, false, true);
	}

	/**
	 * 是否打开人员落地检测功能,true打开，false关闭
	 */
	public static boolean isManDownEnable() {
		return getConfigBool("mandown", "enable", true, false, true);
	}

	public static void setManDownHighThreshold(long value) {
		RWWrapper.setConfigNumber("mandown", "high_threshold", value, true, false);
	}

	public static void setManDownDifferentTime(long value) {
		RWWrapper.setConfigNumber("mandown", "different_time_millisecond", value, true, false);
	}

	public static void setManDownWaitTime(long value) {
		RWWrapper.setConfigNumber("mandown", "wait_time_millisecond", value, true, false);
	}

	public static void setManDownLowThreshold(long value) {
		RWWrapper.setConfigNumber("mandown", "low_threshold", value, true, false);
	}

	public static void setManDownLog(boolean value) {
		// Writes with both scope flags false, unlike the threshold setters above.
		RWWrapper.setConfigBoolean("mandown", "log", value, false, false);
	}
	/***************************end**************************/

	public static int getLocationType() {
		// Reverses setLocationType using provider and coor only: google gives 2, baidu gives 1
		// with bd09ll and 4 otherwise, default or gps gives 3, and anything else (including "")
		// gives 2. For example, baidu with wgs84 returns 4, which matches index 4. The map type is
		// not read, so index 3 comes back only through provider default.
		String provider = getConfigString("lbs", "provider", false, false);
		String coor = getConfigString("lbs", "coor", false, false);
		int output = 0;
		// A String switch calls hashCode on the provider, so a null provider would throw here.
		// getConfigString returns "" rather than null when the client is missing or throws.
		switch (provider) {
			case "google":
				output = 2;
				break;
			case "baidu":
				if (coor.equals("bd09ll")) {
					output = 1;
				} else {
					output = 4;
				}
				break;
			case "default":
			case "gps":
				output = 3;
				break;
			default:
				output = 2;
				break;
		}
		LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "getLocationType /provider=" + provider + "/type=" + output);
		return output;
	}

	/**
	 * Same provider/coor branching as getLocationType, but returns a resource label. An
	 * unrecognised provider returns the plain text "google" instead of a resource string.
	 */
	public static String getLocationTypeStr() {
		String provider = getConfigString("lbs", "provider", false, false);
		String coor = getConfigString("lbs", "coor", false, false);
		String typeStr = "";
		switch (provider) {
			case "baidu":
				if (coor.equals("bd09ll")) {
					typeStr = StringUtils.getString(R.string.location_type_baidu);
				} else {
					typeStr = StringUtils.getString(R.string.location_type_baidu_abroad);
				}
				break;
			case "google":
				typeStr = StringUtils.getString(R.string.location_type_google);
				break;
			case "default":
			case "gps":
				typeStr = StringUtils.getString(R.string.location_type_gps);
				break;
			default:
				typeStr = "google";
				break;
		}

		LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "getLocationTypeStr /provider=" + provider + "/type=" + typeStr);
		return typeStr;
	}

	/**
	 * 获取自定义音调有效期
	 */
	public static long getPoliceAlarmTime() {
		return getConfigNumber("police_alarm", "bling_millisecond", 0, false, true);
	}

	/**
	 * 是否打开自动增益
	 */
	public static boolean getVideoAgcEnable() {
		return getConfigBool("video_params", "agc_enable", false, false, true);
	}
	/**
	 * 设置自动增益
	 */
	public static void setVideoAgcEnable(boolean enable) {
		RWWrapper.setConfigBoolean("video_params", "agc_enable", enable, true, true);
	}
	/**
	 * 获取自动增益强度
	 */
	public static long getVideoAgcLevel(boolean isGlobalConfig) {
		// The caller picks the cache policy: true queries the client whenever one exists and
		// refreshes the cache, while false may return a level cached by an earlier read or write.
		return getConfigNumber("video_params", "agc_level", 0, false, isGlobalConfig);
	}
	/**
	 * 设置自动增益强度
	 */
	public static void setVideoAgcLevel(long level) {
		RWWrapper.setConfigNumber("video_params", "agc_level", level, true, true);
	}

	/**
	 * 字体放大按钮显示
	 */
	public static boolean getFontEnlargeVisible() {
		// On a folding screen the button is hidden whatever the configuration says, and the
		// ui/fontEnlargeVisible value is neither read nor cached.
		if (ConfigWrapper.instance().isFoldingScreen()){
			return false;
		}
		return getConfigBool("ui", "fontEnlargeVisible", false, false, true);
	}

	/**
	 * 切换存储路径按钮显示
	 */
	public static boolean getSwitchStoragePathVisible() {
		return getConfigBool("ui", "storagePathVisible", false, false, true);
	}

	/**
	 * APP LOG 上传间隔(分钟)
	 */
	public static long getAppLogUploadDurationMinute() {
		return getConfigNumber("log", "app_log_upload_duration_minute", 60, false, true);
	}

	/**
	 * 设置APP LOG 上传间隔(分钟)
	 */
	public static void setAppLogUploadDurationMinute(long minute) {
		setConfigNumber("log", "app_log_upload_duration_minute", minute, false, true);
	}

	/**
	 * 是否启用PTT会话呼叫
	 */
	public static void setPttCall(boolean open) {
		setConfigBoolean("poc", "ptt_call", open, false, false);
	}
	public static boolean getPttCall() {
		return getConfigBool("poc", "ptt_call", false, false, true);
	}

	public static void setPTTToneToggle(boolean open) {
		setConfigBoolean("sound", "tone_enabled", open, false, false);
	}

	public static boolean getPTTToneToggle() {
		return getConfigBool("sound", "tone_enabled", true, false, true);
	}

	public static boolean getShowNotification() {
		return getConfigBool("cloud", "show_notification", false, false, true);
	}

	public static boolean getShowLockNotification() {
		return getConfigBool("cloud", "show_lock_notification", false, false, true);
	}

	// 提示音是否使用设备音量
	public static boolean getVolumeAdjustDevice() {
		return getConfigBool("sound", "volume_adjust_device", false, false, true);
	}

	/**
	 * 接收语音、视频唤醒屏幕后，自动解锁屏幕开关
	 */
	public static boolean isWakeupUnlockScreen() {
		return getConfigBool("cloud", "wakeup_unlock_screen", false, false, true);
	}

	/**
	 * 启用勿扰模式
	 */
	public static void setUnDisturbedMode(boolean open, boolean isGlobalConfig) {
		// The parameter named isGlobalConfig is passed in the isGlobalProperty position, and the
		// isGlobalConfig argument is fixed at true.
		setConfigBoolean("poc", "dnd_enabled", open, true, isGlobalConfig);
	}

	public static boolean getUnDisturbedMode() {
		return getConfigBool("poc", "dnd_enabled", false, false, true);
	}

	/**
	 * 会话不存在时自动接受会话
	 */
	public static void setAutoAccept(boolean open, boolean isGlobalConfig) {
		// As in setUnDisturbedMode, the parameter goes into the isGlobalProperty slot, while the
		// isGlobalConfig argument here is fixed at false.
		setConfigBoolean("poc", "autoanswer_enabled", open, false, isGlobalConfig);
	}

	public static boolean getAutoAccept() {
		return RWWrapper.getConfigBool("poc", "autoanswer_enabled", false, false, true);
	}

	/**
	 * SOS功能
	 */
	public static void setEnabledSos(boolean enable) {
		RWWrapper.setConfigBoolean("sos", "enabled", enable, true, false);
	}

	public static boolean getEnabledSos() {
		return RWWrapper.getConfigBool("sos", "enabled", true, false, true);
	}

	public static void setQuerySosList(boolean open) {
		RWWrapper.setConfigBoolean("sos", "query_sos_list_enabled", open, true, false);
	}

	/**
	 * 长时间未发言报警
	 */
	public static void setEnabledNoSpeak(boolean enable) {
		RWWrapper.setConfigBoolean("no_speak_alarm", "enabled", enable, true, false);
	}

	public static boolean getEnabledNoSpeak() {
		return RWWrapper.getConfigBool("no_speak_alarm", "enabled", false, false, true);
	}

	public static long getNoSpeakTotalPeriodSeconds(boolean isGlobalConfig) {
		return RWWrapper.getConfigNumber("no_speak_alarm", "period_total_sec", 0, false, isGlobalConfig);
	}

	public static long getNoSpeakAlarmPeriodSeconds(boolean isGlobalConfig) {
		return RWWrapper.getConfigNumber("no_speak_alarm", "period_alarm_sec", 0, false, isGlobalConfig);
	}

	public static boolean getRepeatNoSpeak() {
		return RWWrapper.getConfigBool("no_speak_alarm", "repeat", true, false, true);
	}

	/**
	 * TTS文本转语音功能
	 */
	public static void setEnabledTts(boolean open) {
		setEnabledTts(open, false);
	}

	public static void setEnabledTts(boolean open, boolean isGlobalConfig) {
		// Here the parameter goes into the isGlobalConfig slot and the property flag stays false.
		// The one-argument overload passes false.
		RWWrapper.setConfigBoolean("tts", "enabled", open, isGlobalConfig, false);
	}

	public static boolean getEnabledTts() {
		return RWWrapper.getConfigBool("tts", "enabled", false, false, false);
	}

	/**
	 * 打开关闭gps
	 */
	public static void setEnabledGps(boolean open) {
		RWWrapper.setConfigBoolean("lbs", "enabled", open, false, true);
	}

	/**
	 * 品牌
	 */
	public static void setServiceContext(String context) {
		RWWrapper.setConfigString("profile", "context", context, true, false);
	}

	public static String getServiceContext() {
		// Reads with isGlobalConfig true, so each call goes to the client when one exists instead
		// of using the cache.
		return RWWrapper.getConfigString("profile", "context", true, true);
	}

	/**
	 * 设置服务器域名
	 *
	 * @param dns 逗号分隔
	 */
	public static void setServiceDns(String dns) {
		LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "dns=" + dns);
		// A null or empty argument returns early and leaves the stored list unchanged.
		if (TextUtils.isEmpty(dns))
			return;
		List<String> dnsList = new ArrayList<>();
		if (!dns.contains(",")) {
			dnsList.add(dns);
		} else {
			// split keeps surrounding spaces and drops trailing empty pieces, so "a.com, b.com,"
			// is stored as ["a.com", " b.com"]. updateServiceConfigOption trims only the ends of
			// the whole string before calling this.
			dnsList.addAll(Arrays.asList(dns.split(",")));
		}
		LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "dnsList=" + dnsList);
		RWWrapper.setConfigStringList("profile", "dns", dnsList, true, false);
	}

	/**
	 * 返回服务器域名
	 *
	 * @return 返回逗号分隔的字符串
	 */
	public static String getServiceDns() {
		// Read with isGlobalConfig true, so the list is fetched from the client, not the cache,
		// and then handed to StringUtil.join with a comma separator.
		List<String> dnsList = RWWrapper.getConfigStringList("profile", "dns", true, false);
		String dns = StringUtil.join(dnsList, ",");
		LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "dns=" + dns);
		return dns;
	}

	/**
	 * 获取后台配置
	 */
	public static ServerOption getServiceConfigOption() {
		// Each string field is read with isGlobalConfig true, and dns comes through getServiceDns,
		// which does the same. The snapshot therefore reflects the client, and each read also
		// refreshes the cache. With no client, each string field comes back as "".
		ServerOption option = new ServerOption();
		option.brand = RWWrapper.getConfigString("profile", "context", true, false);
		option.dns = getServiceDns();
		option.upgrade = RWWrapper.getConfigString("profile", "upgrade_url", true, false);
		option.media = RWWrapper.getConfigString("profile", "media", true, false);
		option.video = RWWrapper.getConfigString("profile", "video", true, false);
		option.session = RWWrapper.getConfigString("profile", "session", true, false);
		option.gps = RWWrapper.getConfigString("profile", "gps", true, false);
		option.sgw = RWWrapper.getConfigString("profile", "sgw", true, false);
		option.newpatrol = RWWrapper.getConfigString("profile", "newpatrol", true, false);
		option.sos = RWWrapper.getConfigString("profile", "sos", true, false);
		return option;
	}

	public static String getNewPatrol() {
		return RWWrapper.getConfigString("profile", "newpatrol", true, false);
	}

	/**
	 * 更新后台配置
	 */
	public static void updateServiceConfigOption(ServerOption option) {
		// Blank or null fields (per isTrimEmpty) are skipped so existing stored values survive,
		// and non-blank ones are trimmed before storing. For example, dns " a,b " is stored as the
		// list [a, b] via setServiceDns, and brand goes through setServiceContext.
		if (!StringUtils.isTrimEmpty(option.brand)) setServiceContext(option.brand.trim());
		if (!StringUtils.isTrimEmpty(option.dns)) setServiceDns(option.dns.trim());
		if (!StringUtils.isTrimEmpty(option.upgrade))
			RWWrapper.setConfigString("profile", "upgrade_url", option.upgrade.trim(), true, false);
		if (!StringUtils.isTrimEmpty(option.media))
			RWWrapper.setConfigString("profile", "media", option.media.trim(), true, false);
		if (!StringUtils.isTrimEmpty(option.video))
			RWWrapper.setConfigString("profile", "video", option.video.trim(), true, false);
		if (!StringUtils.isTrimEmpty(option.session))
			RWWrapper.setConfigString("profile", "session", option.session.trim(), true, false);
		if (!StringUtils.isTrimEmpty(option.sos))
			RWWrapper.setConfigString("profile", "sos", option.sos.trim(), true, false);
		if (!StringUtils.isTrimEmpty(option.gps))
			RWWrapper.setConfigString("profile", "gps", option.gps.trim(), true, false);
	}

	public static void setUpgradeUrl(String url) {
		LogManger.print(Log.DEBUG, "LOG_TAG_COMM", "upgradeUrl=" + url);
		RWWrapper.setConfigString("profile", "upgrade_url", url, true, false);
	}

	/**
	 * @return 返回版本升级地址
	 */
	public static String getUpgradeUrl() {
		return RWWrapper.getConfigString("profile", "upgrade_url", true, true);
	}

	/**
	 * 返回客户服务
	 */
	public static long getServiceDesk() {
		return RWWrapper.getConfigNumber("ui", "service_desk", 1, false, true);
	}

	/**
	 * 开始说话声音播放优先级
	 */
	public static long getSpeakSndPriority() {
		// Default 100 is used only when this key is neither cached nor returned by the client.
		return RWWrapper.getConfigNumber("poc", "speak_snd_priority", 100, false, true);
	}

	/* 播放优先级 start */

	/**
	 * 电子围栏告警
	 */
	public static long getElectronicFenceAlarmPriority() {
		// The audio_priority getters below all read with isGlobalConfig false, so once cached each
		// number is served without calling the client. Defaults are 0 except sos_received 200,
		// sos_send 210 and call_invite_reminder 3.
		return RWWrapper.getConfigNumber("audio_priority", "electronic_fence_alarm", 0, false, true);
	}

	/**
	 * 收到新消息提醒
	 */
	public static long getReceivedNewMessagePriority() {
		return RWWrapper.getConfigNumber("audio_priority", "received_new_message", 0, false, true);
	}

	/**
	 * 收到电话呼入
	 */
	public static long getReceivedVoiceInvitePriority() {
		return RWWrapper.getConfigNumber("audio_priority", "received_voice_invite", 0, false, true);
	}

	/**
	 * 收到视频呼入
	 */
	public static long getReceivedVideoInvitePriority() {
		return RWWrapper.getConfigNumber("audio_priority", "received_video_invite", 0, false, true);
	}

	/**
	 * 收到巡更告警
	 */
	public static long getReceivedPatrolNotifyPriority() {
		return RWWrapper.getConfigNumber("audio_priority", "received_patrol_notify", 0, false, true);
	}

	/**
	 * 收到灭火告警
	 */
	public static long getReceivedFireNotifyPriority() {
		return RWWrapper.getConfigNumber("audio_priority", "received_fire_notify", 0, false, true);
	}

	/**
	 * 发起电话呼出
	 */
	public static long getSendVoiceInvitePriority() {
		return RWWrapper.getConfigNumber("audio_priority", "send_voice_invite", 0, false, true);
	}

	/**
	 * 发起视频呼出
	 */
	public static long getSendVideoInvitePriority() {
		return RWWrapper.getConfigNumber("audio_priority", "send_video_invite", 0, false, true);
	}

	/**
	 * 创建个呼群成功
	 */
	public static long getGenerateSingleGroupSuccessPriority() {
		return RWWrapper.getConfigNumber("audio_priority", "generate_single_group_success", 0, false, true);
	}

	/**
	 * 收到紧急报警
	 */
	public static long getSosReceivedPriority() {
		return RWWrapper.getConfigNumber("audio_priority", "sos_received", 200, false, true);
	}

	/**
	 * 消息发送或接收语音开始／结束的提示音
	 */
	public static long getMsgVoicePriority() {
		return RWWrapper.getConfigNumber("audio_priority", "msg_voice", 0, false, true);
	}

	/**
	 * 检测到新版本时朗读当前版本和最新版本
	 */
	public static long getTtsAppVersionPriority() {
		return RWWrapper.getConfigNumber("audio_priority", "tts_app_version", 0, false, true);
	}

	/**
	 * 发起紧急报警
	 */
	public static long getSosSendPriority() {
		return RWWrapper.getConfigNumber("audio_priority", "sos_send", 210, false, true);
	}

	/**
	 * 来电时提示音
	 */
	public static long getCallInviteReminderPriority() {
		return RWWrapper.getConfigNumber("audio_priority", "call_invite_reminder", 3, false, true);
	}

	/* 播放优先级 end */

	/*********************** 设备产商相关 start ***********************/
	/**
	 * 设备厂商
	 */
	public static String getDeviceManufacturer() {
		return RWWrapper.getConfigString("device", "manufacturer", false, true);
	}

	/**
	 * 设备商
	 */
	public static String getDeviceProvider() {
		return RWWrapper.getConfigString("device", "provider", false, true);
	}

	/**
	 * 设备型号
	 */
	public static String getDeviceModel() {
		return RWWrapper.getConfigString("device", "model", false, true);
	}

	/**
	 * 设备名称
	 */
	public static String getDeviceName() {
		// The build.prop lookup runs only on the three listed screen types when device/xin_auto is
		// true; otherwise the configured device/name is returned. The screen checks come first, so
		// xin_auto is not read or cached on other screens.
		if ((ConfigWrapper.instance().isScreenSmallHybrid() || ConfigWrapper.instance().isScreenXinDis() || ConfigWrapper.instance().isScreenXinNone())
				 && RWWrapper.getConfigBool("device", "xin_auto", false , false , true)){
			try {
				List<String> lines = FileIOUtils.readFile2List(new File("/system/build.prop"));
				if (ObjectUtils.isNotEmpty(lines)) {
					for (String line : lines) {
						// The first line starting with ro.product.model wins, and the value is the
						// text between the first and second '=', uppercased:
						// "ro.product.model=ab-12" gives "AB-12". A line with nothing after '='
						// throws ArrayIndexOutOfBoundsException, which is caught so the scan goes
						// on.
						if (line != null && line.startsWith("ro.product.model")) {
							try {
								return line.split("=")[1].toUpperCase();
							} catch (Exception e) {
							}
						}
					}
				}
			} catch (Exception e) {
			}
			// Reached when the file cannot be read, is empty, or has no usable model line.
			return Build.MODEL.toUpperCase();
		}
		return RWWrapper.getConfigString("device", "name", false, true);
	}

	/**
	 * 设备品牌
	 */
	public static String getDeviceBrand() {
		return RWWrapper.getConfigString("device", "brand", false, true);
	}
	/*********************** 设备产商相关 end ***********************/

	/*********************** RW ***********************/
	/**
	 * 设置配置项的bool值
	 *
	 * @return 是否设置成功
	 */
	public static boolean setConfigBoolean(String confName, String propName, boolean value, boolean isGlobalConfig, boolean isGlobalProperty) {
		// The lambda does the write and printSetLog logs afterwards, so the log shows the real
		// result. A missing client or an exception returns false without touching the cache, and
		// only a true return from the client stores the value, so a refused write leaves any
		// cached value as it was.
		return printSetLog("setConfigBoolean", confName, propName, value, isGlobalConfig, isGlobalProperty, () -> {
			if (SLPocWrapper.instance().client() == null)
				return false;
			try {
				boolean ret = SLPocWrapper.instance().client().setConfigBoolean(confName, propName, value, isGlobalConfig, isGlobalProperty);
				if (ret) {
					putCache(confName, propName, value);
				}
				return ret;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		});

	}

	/**
	 * 设置配置项的数字值
	 *
	 * @return 是否设置成功
	 */
	public static boolean setConfigNumber(String confName, String propName, long value, boolean isGlobalConfig, boolean isGlobalProperty) {
		// Same flow as setConfigBoolean; the long is boxed to Long in the cache, which is the type
		// getConfigNumber casts to.
		return printSetLog("setConfigNumber", confName, propName, value, isGlobalConfig, isGlobalProperty, () -> {
			if (SLPocWrapper.instance().client() == null)
				return false;
			try {
				boolean ret = SLPocWrapper.instance().client().setConfigNumber(confName, propName, value, isGlobalConfig, isGlobalProperty);
				if (ret) {
					putCache(confName, propName, value);
				}
				return ret;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		});
	}

	/**
	 * 设置配置项的数组值
	 *
	 * @return 是否设置成功
	 */
	public static boolean setConfigStringList(String confName, String propName, List<String> value, boolean isGlobalConfig, boolean isGlobalProperty) {
		// Same flow as setConfigBoolean; the caller's list object itself is cached, so later
		// changes the caller makes to that list show up in cached reads.
		return printSetLog("setConfigStringList", confName, propName, value, isGlobalConfig, isGlobalProperty, () -> {
			if (SLPocWrapper.instance().client() == null)
				return false;
			try {
				boolean ret = SLPocWrapper.instance().client().setConfigStringList(confName, propName, value, isGlobalConfig, isGlobalProperty);
				if (ret) {
					putCache(confName, propName, value);
				}
				return ret;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		});
	}

	/**
	 * 设置配置项的字符串值
	 *
	 * @return 是否设置成功
	 */
	public static boolean setConfigString(String confName, String propName, String value, boolean isGlobalConfig, boolean isGlobalProperty) {
		// Same flow as setConfigBoolean. A cached empty string is skipped by getConfigString, so
		// writing "" still leads the next local read to query the client.
		return printSetLog("setConfigString", confName, propName, value, isGlobalConfig, isGlobalProperty, () -> {
			if (SLPocWrapper.instance().client() == null)
				return false;
			try {
				boolean ret = SLPocWrapper.instance().client().setConfigString(confName, propName, value, isGlobalConfig, isGlobalProperty);
				if (ret) {
					putCache(confName, propName, value);
				}
				return ret;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		});
	}

	/**
	 * 读取配置项的数组值
	 *
	 * @param isGlobalConfig   true 全局配置，false 本地配置
	 * @param isGlobalProperty true 全局属性，false 本地属性
	 * @return 配置值
	 */
	public static List<String> getConfigStringList(String confName, String propName, boolean isGlobalConfig, boolean isGlobalProperty) {
		// With isGlobalConfig false, a cached list is returned as is, and an empty list counts as
		// a hit. Otherwise the client list is fetched and cached, and a null result clears the
		// entry. Null comes back when there is no client or the call throws.
		return printGetLog("getConfigNumber", confName, propName, null, isGlobalConfig, isGlobalProperty, () -> {
			if (SLPocWrapper.instance().client() == null)
				return null;
			try {
				if (!isGlobalConfig) {
					List<String> value = (List<String>) getCacheValue(confName, propName);
					if (value != null) {
						return value;
					}
				}

				List<String> stringList = SLPocWrapper.instance().client().getConfigStringList(confName, propName, isGlobalProperty);
				putCache(confName, propName, stringList);
				return stringList;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		});
	}

	/**
	 * 读取配置项的数字值
	 *
	 * @param isGlobalConfig   true 全局配置，false 本地配置
	 * @param isGlobalProperty true 全局属性，false 本地属性
	 * @return 配置值
	 */
	public static long getConfigNumber(String confName, String propName, long defaultValue, boolean isGlobalConfig,
	                                   boolean isGlobalProperty) {
		// Checks the cache first when isGlobalConfig is false, and asks the client otherwise or on
		// a miss, passing it defaultValue. With no client or an exception the default is returned
		// and the cache is untouched. A cached entry of another type for the same section/key
		// fails the Long cast, which is caught, so the default is returned.
		return printGetLog("getConfigNumber", confName, propName, defaultValue, isGlobalConfig, isGlobalProperty, () -> {
			if (SLPocWrapper.instance().client() == null)
				return defaultValue;
			try {
				if (!isGlobalConfig) {
					Long value = (Long) getCacheValue(confName, propName);
					if (value != null) {
						return value;
					}
				}

				// The fetched value replaces the cached one, so later local reads of this key
				// return it without calling the client.
				Long number = SLPocWrapper.instance().client().getConfigNumber(confName, propName, defaultValue, isGlobalProperty);
				putCache(confName, propName, number);
				return number;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return defaultValue;
		});
	}

	/**
	 * 读取配置项的bool值
	 *
	 * @param isGlobalConfig   true 全局配置，false 本地配置
	 * @param isGlobalProperty true 全局属性，false 本地属性
	 * @return 配置值
	 */
	public static boolean getConfigBool(String confName, String propName, boolean defaultValue, boolean isGlobalConfig,
	                                    boolean isGlobalProperty) {
		// Same cache-then-client flow as getConfigNumber, with the cached entry cast to Boolean
		// and defaultValue returned on a missing client or any exception.
		return printGetLog("getConfigBool", confName, propName, defaultValue, isGlobalConfig, isGlobalProperty, () -> {
			if (SLPocWrapper.instance().client() == null)
				return defaultValue;
			try {
				if (!isGlobalConfig) {
					Boolean value = (Boolean) getCacheValue(confName, propName);
					if (value != null) {
						return value;
					}
				}

				Boolean b = SLPocWrapper.instance().client().getConfigBool(confName, propName, defaultValue, isGlobalProperty);
				putCache(confName, propName, b);
				return b;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return defaultValue;
		});
	}

	/**
	 * 读取配置项的字符串值
	 *
	 * @param isGlobalConfig   true 全局配置，false 本地配置
	 * @param isGlobalProperty true 全局属性，false 本地属性
	 * @return 配置值
	 */
	public static String getConfigString(String confName, String propName, boolean isGlobalConfig, boolean isGlobalProperty) {
		// The fallback for a missing client or a failure is "", and the log records defaultValue
		// as null.
		return printGetLog("getConfigString", confName, propName, null, isGlobalConfig, isGlobalProperty, () -> {
			if (SLPocWrapper.instance().client() == null)
				return "";
			try {
				if (!isGlobalConfig) {
					String value = (String) getCacheValue(confName, propName);
					// An empty cached string counts as a miss, so a key whose stored value is ""
					// is fetched from the client on each local read.
					if (!StringUtils.isEmpty(value)) {
						return value;
					}
				}

				String string = SLPocWrapper.instance().client().getConfigString(confName, propName, isGlobalProperty);
				putCache(confName, propName, string);
				return string;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		});
	}


	/**
	 * Runs the supplier before logging so the message can include its result, then returns that
	 * result unchanged. The log also records both scope flags and the default.
	 */
	private static <T> T printGetLog(String methodName, String confName, String propName, Object defaultValue, boolean isGlobalConfig, boolean isGlobalProperty, ReturnRunnable<T> runnable) {
		T r = runnable.run();
		LogManger.info("RW读取属性：" + methodName + "(section=" + confName + ",key=" + propName + ",defaultValue=" + defaultValue + ",isBackground=" + isGlobalProperty + "); \n" +
				"是否从本地文件读取(true是本地，false是缓存)：" + isGlobalConfig + "\n" +
				"返回值：" + r);
		return r;
	}

	/**
	 * The supplier's Boolean comes from boolean expressions, so unboxing it here cannot meet null;
	 * the result is the client's answer or false.
	 */
	private static boolean printSetLog(String methodName, String confName, String propName, Object value, boolean isGlobalConfig, boolean isGlobalProperty, ReturnRunnable<Boolean> runnable) {
		boolean r = runnable.run();
		LogManger.info("RW写入属性：" + methodName + "(section=" + confName + ",key=" + propName + ",value=" + value + ",isGlobal=" + isGlobalConfig + ",isBackground=" + isGlobalProperty + ");\n" +
				"返回值：" + r);
		return r;
	}

	/**************************************** end ***************************************/

	/**
	 * 调度呼叫功能是否开启
	 *
	 * @return 开启true，关闭false
	 */
	public static boolean callDispatcherEnabled() {
		// Reads with isGlobalConfig true and default true, so with a client present the flag is
		// taken from the client rather than the cache.
		return RWWrapper.getConfigBool("poc", "call_dispatcher_enabled", true, true, true);
	}

	/**
	 * 设置单呼模式
	 */
	public static void setSingleCallMode(boolean enabled) {
		// Enabling also turns auto-accept and do-not-disturb off. Disabling only clears
		// whisper_without_invite and leaves those two as they were.
		if (enabled) {
			RWWrapper.setConfigBoolean("poc", "whisper_without_invite", true, false, true);
			RWWrapper.setAutoAccept(false, true);
			RWWrapper.setUnDisturbedMode(false, true);
		} else {
			RWWrapper.setConfigBoolean("poc", "whisper_without_invite", false, false, true);
		}
	}

	/**
	 * 来电提醒
	 *
	 * @param enabled 是否开启来电提醒
	 */
	public static void setCallInviteReminder(boolean enabled) {
		// Both branches set call_when_invite_accept to true. The other three flags flip between
		// branches: multi_incoming_invite is true when on, and the two refuse_invite flags are
		// true when off. Enabling also clears auto-accept and do-not-disturb, while disabling
		// leaves them.
		if (enabled) {
			RWWrapper.setConfigBoolean("poc", "call_when_invite_accept", true, false, true);
			RWWrapper.setConfigBoolean("poc", "multi_incoming_invite", true, false, true);
			RWWrapper.setConfigBoolean("poc", "refuse_invite_in_temporary_group", false, false, true);
			RWWrapper.setConfigBoolean("poc", "refuse_invite_when_outgoing_invite", false, false, true);
			RWWrapper.setAutoAccept(false, true);
			RWWrapper.setUnDisturbedMode(false, true);
		} else {
			RWWrapper.setConfigBoolean("poc", "call_when_invite_accept", true, false, true);
			RWWrapper.setConfigBoolean("poc", "multi_incoming_invite", false, false, true);
			RWWrapper.setConfigBoolean("poc", "refuse_invite_in_temporary_group", true, false, true);
			RWWrapper.setConfigBoolean("poc", "refuse_invite_when_outgoing_invite", true, false, true);
		}
	}

	/**
	 * 设置临时组解散时间，仅接受 10 到 120 秒
	 */
	public static void setTempGroupExpiredSec(long time) {
		// Bounds are inclusive: 10 and 120 are stored, while 9 or 121 are dropped without any
		// write or log line.
		if (time < 10 || time > 120) {
			return;
		}

		RWWrapper.setConfigNumber("poc", "tempgroup_expired_sec", time, false, true);
		LogManger.print(Log.DEBUG, "LOG_TAG_TRANSMIT_MSG", "运营平台>公司列表>设置>服务设置的开关 临时群组 静默 解散时间 time=" + time);
	}

	/*******************************************************   记录仪 start   *********************************************************/

	/**
	 * 是否记录仪版本
	 */
	public static boolean getIsRecorderVersion() {
		return getConfigBool("recorder", "enable", false, false, true);
	}

	/**
	 * 是否直接跳转二维码界面
	 */
	public static boolean getIsGotoCapturePage() {
		return getConfigBool("recorder", "goto_capture_page", false, false, true);
	}

	/**
	 * 记录仪录像分片时长
	 */
	public static void setRecorderFileLength(long value) {
		RWWrapper.setConfigNumber("recorder", "file_length", value, true, false);
	}

	public static long getRecorderFileLength() {
		// Default is 10 * 1000 * 60 = 600000.
		return RWWrapper.getConfigNumber("recorder", "file_length", 10 * 1000 * 60, false, true);
	}

	/**
	 * 记录仪截图大小
	 */
	public static void setRecorderPhotoSize(long value) {
		RWWrapper.setConfigNumber("recorder", "photo_size", value, true, false);
	}

	public static long getRecorderPhotoSize() {
		// Default is 4 * 1000 * 1000 = 4000000.
		return RWWrapper.getConfigNumber("recorder", "photo_size", 4 * 1000 * 1000, false, true);
	}

	/**
	 * 夜视
	 */
	public static boolean setRecorderNightMode(int value) {
		// The int is widened to long, and the client's write result is returned, unlike the other
		// recorder setters.
		return setConfigNumber("recorder", "night_mode", value, true, false);
	}

	public static long getRecorderNightMode() {
		// Reads with both scope flags false, while the setter writes with isGlobalConfig true and
		// isGlobalProperty false; the shared cache key makes a successful set visible here.
		return RWWrapper.getConfigNumber("recorder", "night_mode", 0, false, false);
	}

	public static long getStoragePathMode() {
		return RWWrapper.getConfigNumber("recorder", "storage_path_mode", 0, false, true);
	}

	/**
	 * 分辨率
	 */
	public static void setRecorderVideoSize(String value) {
		RWWrapper.setConfigString("recorder", "video_size", value, true, false);
	}

	public static String getRecorderVideoSize() {
		return RWWrapper.getConfigString("recorder", "video_size", false, true);
	}

	/**
	 * 比特率
	 */
	public static void setRecorderVideoBps(String value) {
		RWWrapper.setConfigString("recorder", "video_bps", value, true, false);
	}

	public static String getRecorderVideoBps() {
		return RWWrapper.getConfigString("recorder", "video_bps", false, true);
	}

	/**
	 * 循环录像
	 */
	public static boolean getRecorderVideoRepeat() {
		// The three recorder tip toggles are kept in shared preferences through SPStaticUtils
		// instead of the client config, so they work without a client, bypass cacheMap and default
		// to true.
		return SPStaticUtils.getBoolean("key_video_repeat", true);
	}

	public static void setRecorderVideoRepeat(boolean value) {
		SPStaticUtils.put("key_video_repeat", value);
	}

	/**
	 * 铃声提示
	 */
	public static boolean getRecorderRingTips() {
		return SPStaticUtils.getBoolean("key_ring_tips", true);
	}

	public static void setRecorderRingTips(boolean value) {
		SPStaticUtils.put("key_ring_tips", value);
	}

	/**
	 * 震动提示
	 */
	public static boolean getRecorderVibratorTips() {
		return SPStaticUtils.getBoolean("key_vibrator_tips", true);
	}

	public static void setRecorderVibratorTips(boolean value) {
		SPStaticUtils.put("key_vibrator_tips", value);
	}


	/*******************************************************   记录仪 end   *********************************************************/

	/**
	 * 旋转角度
	 */
	public static int getFrontOffsetRotate() {
		// The stored long is narrowed to int, keeping only its low 32 bits.
		return (int) getConfigNumber("video", "front_offset_rotate", 0, false, true);
	}

	public static boolean getVideoSensorFlip() {
		return getConfigBool("video", "sensor_flip", false, false, true);
	}

	public static boolean getVideoEnable() {
		return getConfigBool("video", "enabled", false, true, true);
	}

	public static int getBackOffsetRotate() {
		return (int) getConfigNumber("video", "back_offset_rotate", 0, false, true);
	}

	public static int getFrontMediaCameraRotate() {
		// Returns -1 when the key is unset, the client is missing or the read fails.
		return (int) getConfigNumber("video", "front_media_camera_rotate", -1, false, true);
	}

	public static int getBackMediaCameraRotate() {
		return (int) getConfigNumber("video", "back_media_camera_rotate", -1, false, true);
	}

	/**
	 * 前摄像头分辨率宽高和传入数据宽高是否不一致
	 */
	public static boolean getFrontMediaCameraReverseWidthHeight() {
		return getConfigBool("video", "front_media_camera_reverse_width_height", false, false, true);
	}

	/**
	 * 后摄像头分辨率宽高和传入数据宽高是否不一致
	 */
	public static boolean getBackMediaCameraReverseWidthHeight() {
		return getConfigBool("video", "back_media_camera_reverse_width_height", false, false, true);
	}

	/**
	 * 群组是否按照小组模式
	 */
	public static boolean getLeaderGroupEnable() {
		// Reads with isGlobalConfig true, so the client is queried on each call when present.
		return getConfigBool("small_leader_group", "enable", false, true, true);
	}

	/**
	 * 是否默认是组长
	 */
	public static boolean getDefaultIsLeader() {
		return getConfigBool("small_leader_group", "default_is_leader_group", true, true, true);
	}

	/**
	 * 启动器模式
	 */
	public static void setLauncherMode(String mode) {
		RWWrapper.setConfigString("ui", "launcherModule", mode, true, false);
	}

	public static String getLauncherMode() {
		return RWWrapper.getConfigString("ui", "launcherModule", false, true);
	}

	/**
	 * 设置是否全双工
	 */
	public static void setFullDuplex(boolean enabled) {
		RWWrapper.setConfigBoolean("poc", "single_call_is_full_duplex", enabled, true, false);
	}

	/**
	 * 是否全双工
	 */
	public static boolean isFullDuplex() {
		// Uses the same scope pair that setFullDuplex writes with: isGlobalConfig true,
		// isGlobalProperty false.
		return RWWrapper.getConfigBool("poc", "single_call_is_full_duplex", false, true, false);
	}

	/**
	 * 是否上传谷歌商店
	 */
	public static boolean isUploadGoogleStore() {
		return getConfigBool("mix", "upload_google_store", false, false, true);
	}

	/**
	 * 主菜单 双击进入会话列表
	 */
	public static boolean isMainMenuJumpSession() {
		return getConfigBool("mix", "main_menu_jump_session", false, false, true);
	}

	/**
	 * PTT360 车机旧版本，仅大屏时生效
	 */
	public static boolean isPtt360OldVersion() {
		// The && short-circuits, so on screens that are not large the flag is neither read nor
		// cached and false is returned. isMemberPageDefault and isSupportAccessibility work the
		// same way.
		return ConfigWrapper.instance().isScreenLarge() && RWWrapper.getConfigBool("mix", "ptt360_old_version", false, false, true);
	}

	/**
	 * 车机群组成员界面 默认成员列表
	 */
	public static boolean isMemberPageDefault() {
		return ConfigWrapper.instance().isScreenLarge() && RWWrapper.getConfigBool("mix", "member_page_default", false, false, true);
	}

	/**
	 * 车机特殊项目
	 */
	public static boolean isLoadHyteraSdk() {
		return RWWrapper.getConfigBool("mix", "load_hytera_sdk", false, false, true);
	}

	public static boolean isLoadHyteraSdk2() {
		return RWWrapper.getConfigBool("mix", "load_hytera_sdk2", false, false, true);
	}

	public static boolean isLoadHyteraSdk3() {
		return RWWrapper.getConfigBool("mix", "load_hytera_sdk3", false, false, true);
	}

	public static boolean isLoadHyteraSdk4() {
		return RWWrapper.getConfigBool("mix", "load_hytera_sdk4", false, false, true);
	}

	public static boolean isSupportAccessibility() {
		return ConfigWrapper.instance().isScreenLarge() && RWWrapper.getConfigBool("mix", "support_accessibility", false, false, true);
	}

	public static boolean isLocationManualOpen() {
		return RWWrapper.getConfigBool("location_manual_open", "enable", false, false, true);
	}

	public static boolean isGoogleRemoveBackgroundLocation() {
		return RWWrapper.getConfigBool("mix", "google_remove_background_location", false, false, true);
	}

	/**
	 * 快速搜索
	 */
	public static boolean getQuickSearchEnable() {
		return getConfigBool("cloud", "quick_search_enable", false, false, true);
	}

	/**
	 * 设置本地serialID槽位号
	 */
	public static void setLocalSerialId(int slotId) {
		// The slot number is stored as its decimal string, so 1 becomes "1".
		RWWrapper.setConfigString("profile", "serial_slot", String.valueOf(slotId), true, true);
	}

	/**
	 * 设置本地simID槽位号
	 */
	public static void setLocalSimId(int simId) {
		RWWrapper.setConfigString("profile", "sim_slot", String.valueOf(simId), true, true);
	}

	/**
	 * 是否支持多卡切换
	 */
	public static boolean isSupportMultiSlot() {
		return getConfigBool("multi_slot", "enable", false, false, true);
	}

	/**
	 * 多卡登录key
	 */
	public static long getMultiSlotLoginKey() {
		return getConfigNumber("multi_slot", "login_key", 23, false, true);
	}

	/**
	 * 多卡切换key
	 */
	public static long getMultiSlotSelectKey() {
		return getConfigNumber("multi_slot", "select_key", 4, false, true);
	}

	/**
	 * 切换群 群组循环模式
	 */
	public static boolean getSwitchGroupRecycleModel() {
		return getConfigBool("cloud", "switch_group_recycle_mode", false, false, true);
	}

	/**
	 * 获取登录模式
	 */
	public static String getLoginModel() {
		return getConfigString("profile", "login_mode", false, false);
	}

	//小车流控
	public static long getXinStreamChange(long def) {
		// The caller supplies the default passed to getConfigNumber.
		return getConfigNumber("xin", "stream_change", def, false, true);
	}

	public static boolean isSupportMenuLoop() {
		return getConfigBool("mix", "small_menu_loop", true, false, true);
	}

	/************************************************************* 音视频 start **********************************************************/
	public static String getDspProvider() {
		return getConfigString("dsp", "provider", false, true);
	}

	public static String getDspPlayStream() {
		return getConfigString("dsp", "play_stream", false, true);
	}

	public static String getDspRecordStream() {
		return getConfigString("dsp", "record_stream", false, true);
	}

	public static void setDspAudioRecordSource(String source) {
		RWWrapper.setConfigString("dsp", "record_stream", source, true, true);
		// The WebRTC record source is updated after the config write, whether or not that write
		// succeeded.
		VideoWrapper.instance().setWebRTCAudioRecordSource(SLAudioUtils.convertRecordAudioSource(source));
	}

	public static void setDspAudioTrackStream(String stream) {
		RWWrapper.setConfigString("dsp", "play_stream", stream, true, true);
		// As with the record source, the track stream is applied to VideoWrapper regardless of the
		// write result.
		VideoWrapper.instance().setWebRTCAudioTrackStream((SLAudioUtils.convertTrackStreamType(stream)));
	}

	public static void setDSPOEMRecordEngine(String engine, long delay) {
		// Two independent writes: if the engine write fails, the delay is still written.
		RWWrapper.setConfigString("dsp", "oem_record_engine", engine, true, false);
		RWWrapper.setConfigNumber("dsp", "oem_record_delay", delay, true, false);
	}

	public static void setDSPOEMBufferType(String bufferType) {
		RWWrapper.setConfigString("dsp", "oem_buffer_type", bufferType, true, false);
	}


	public static String getDSPOEMRecordEngine() {
		return RWWrapper.getConfigString("dsp", "oem_record_engine", false, true);
	}

	public static String getDSPOEMBufferType() {
		return RWWrapper.getConfigString("dsp", "oem_buffer_type", false, true);
	}


	public static long getDSPOEMRecordDelay() {
		return RWWrapper.getConfigNumber("dsp", "oem_record_delay", 10, false, false);
	}

	public static boolean getDSPOEMRecordSavePcm() {
		return RWWrapper.getConfigBool("dsp", "oem_record_save_pcm", false, false, false);
	}

	public static boolean isDspAllowSetting() {
		return RWWrapper.getConfigBool("dsp", "ui_setting_enable", false, false, true);
	}

	public static boolean isLocationAllowSetting() {
		return RWWrapper.getConfigBool("lbs", "ui_setting_enable", false, false, true);
	}

	public static boolean isSavePttRecord() {
		// Only small or screenless setups consult mix/save_ptt_record, read from the client with
		// default true; every other screen type returns true.
		if (ConfigWrapper.instance().isScreenSmall() || ConfigWrapper.instance().isScreenNone()) {
			return RWWrapper.getConfigBool("mix", "save_ptt_record", true, true, true);
		}
		return true;
	}

	public static boolean getHighFrequencyPTTMonitorEnable() {
		return RWWrapper.getConfigBool("poc", "high_frequency_ptt_monitor", false, false, false);
	}

	public static long getHighFrequencyPTTMonitorInterval() {
		return RWWrapper.getConfigNumber("poc", "high_frequency_ptt_interval", 1000, false, false);
	}

	/************************************************************* 音视频 end **********************************************************/


	/**
	 * SOS 是否支持 miniserver
	 */
	public static boolean isSupportMiniServerSOS() {
		return getConfigBool("sos", "support_miniserver", false, false, false);
	}


	/*====================缓存 start===================*/

	public static void removeCache(String confName, String propName) {
		// Null or empty names are ignored, as in putCache and getCacheValue. Removing an entry
		// makes the next local read of that key go to the client.
		if (StringUtils.isEmpty(confName) || StringUtils.isEmpty(propName)) {
			return;
		}
		String key = getCacheKey(confName, propName);
		cacheMap.remove(key);
	}

	private static void putCache(String confName, String propName, Object value) {
		if (StringUtils.isEmpty(confName) || StringUtils.isEmpty(propName)) {
			return;
		}
		String key = getCacheKey(confName, propName);
		// Null is removed rather than stored, so getCacheValue returning null means the entry is
		// absent.
		if (value == null) {
			cacheMap.remove(key);
		} else {
			cacheMap.put(key, value);
		}
	}

	private static <T> T getCacheValue(String confName, String propName) {
		if (StringUtils.isEmpty(confName) || StringUtils.isEmpty(propName)) {
			return null;
		}
		String key = getCacheKey(confName, propName);
		Object o = cacheMap.get(key);
		if (o == null) {
			return null;
		}
		// Unchecked cast: the real type check happens at the caller's cast, inside that caller's
		// try block.
		return (T) o;
	}

	public static void clearCache() {
		// Empties every entry, so the next local read of each key goes back to the client.
		cacheMap.clear();
	}

	private static String getCacheKey(String confName, String propName) {
		// For example, section mandown with key log gives "mandown___log".
		return confName + "___" + propName;
	}

	/*==================缓存 end ====================*/


}
