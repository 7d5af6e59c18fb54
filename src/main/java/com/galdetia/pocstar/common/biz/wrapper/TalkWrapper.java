/*
 * Wraps the SLPoc client's push-to-talk and voice-recording calls with the app's preconditions and
 * user feedback. startSpeak checks network, group, account, membership, speaking state, group
 * mute, call state and PTT frequency before asking the client to speak. It remembers which PTT
 * source started the speech, and stopSpeak stops only when that same source releases. The
 * recording methods start a recording, convert the stopped recording into the audio cache under a
 * hashed name, and play, stop or replay recordings. Toasts pick the small-screen toast or the
 * standard toast by screen type.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.ixlanex.slclient.Types;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class TalkWrapper {
    /**
     * The field is volatile so the double-checked locking in instance() never sees a partly built
     * object.
     */
    private static volatile TalkWrapper instance = null;

    private TalkWrapper(){}

    public static TalkWrapper instance() {
        if (instance == null) {
            synchronized (TalkWrapper.class) {
                if (instance == null) {
                    instance = new TalkWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * The annotation is kept only in source and declares no elements, so it labels the PTT-source
     * parameters without affecting behaviour.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface PttType {
    }

    /**
     * Holds the source tag of the PTT that last started speaking successfully; stopSpeak compares
     * against it.
     */
    private static String lastPttKeyType;
    /**
     * Set true at the very start of startSpeak, even when a later check returns early, and set
     * false at the start of stopSpeak.
     */
    private boolean isStartSpeaking = false;

    public boolean isStartSpeaking() {
        return isStartSpeaking;
    }


    public String speakingMemberName(){
        Types.Member speaker = speakingMember();
        // Returns the literal text "null" when there is no speaker or the speaker has no user.
        return speaker != null && speaker.user != null ? speaker.user.name : "null";
    }

    /**
     * 当前正在对讲的成员
     */
    public Types.Member speakingMember() {
        List<Types.GroupStatus> groups = GroupWrapper.instance().getGroupStatus(0, false);
        if (groups == null || groups.size() == 0) {
            return null;
        }

        // The first group reported as playing decides the result. Its speaker may itself be null.
        for (Types.GroupStatus groupStatus : groups) {
            if (groupStatus != null && groupStatus.playing) {
                return groupStatus.speaker;
            }
        }

        return null;
    }

    ///调底层接口对讲
    public void startSpeak(@PttType String current) {
        LogManger.print(Log.DEBUG, "LOG_TAG_CLIENT", "-----------------------调起底层库PTT-------------------------");
        // Set before any precondition, so the flag reads true even if speaking never starts.
        isStartSpeaking = true;
        if (SLPocWrapper.instance().client() == null) {
            LogManger.print(Log.DEBUG, "LOG_TAG_CLIENT", "SLPocWrapper.instance().client() is null");
            return;
        }

        if (!NetworkUtils.isConnected()) {
            showToast(R.string.network_err);
            return;
        }

        if (GroupWrapper.instance().getCurrentGroup() == null) {
            showToast(R.string.no_group);
            return;
        }

        // A missing account and an offline account both produce the offline toast.
        Types.User myself = AccountWrapper.instance().getMyself();
        if (myself == null) {
            showToast(R.string.offline);
            return;
        }

        if (!myself.online) {
            showToast(R.string.offline);
            return;
        }

        // Besides the toast, muted audio also plays the PTT-limit tone.
        if (!myself.audio_enabled) {
            showToast(R.string.speak_failed_audio_disable);
            PlayToneWrapper.playPttLimitAlarm();
            return;
        }

        if (MemberWrapper.instance().getMemberByUserId(myself.uid) == null) {
            showToast(R.string.no_group_members);
            return;
        }

        if (SpeakingStatusWrapper.instance().meSpeaking()) {
            LogManger.print(Log.DEBUG, "LOG_TAG_CLIENT", "自己正在讲话,无法再对讲");
            return;
        }

        // The mute check applies only to normal groups; temporary groups are not blocked here.
        if (!GroupWrapper.instance().isGroupAudioEnable() && GroupWrapper.instance().isCurrentNormalGroup(false)) {
            showToast(R.string.cannot_speak_as_normal_group_no_permission);
            LogManger.print(Log.DEBUG, "LOG_TAG_CLIENT", "固定群组禁言");
            return;
        }

        if (CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED) {
            showToast(R.string.voice_call_not_allow_ptt);
            return;
        }

        // The high-frequency check is the last gate, so rapid presses are counted only after all
        // other conditions pass.
        if (SpeakingStatusWrapper.instance().isHighFrequencyRepeatedPTT()) {
            PlayToneWrapper.highFrequencyPTT();
            return;
        }

        try {
            boolean ret = SLPocWrapper.instance().client().startSpeak(false);
            LogManger.print(Log.DEBUG, "LOG_TAG_CLIENT", "-----------------------调起底层库PTT结果:ret=" + ret +"-------------------------");
            // The source tag is updated only on success, so a failed start leaves the previous
            // tag, and a later stopSpeak from the new source is then ignored.
            if(ret){
                lastPttKeyType = current;
                LogManger.print(Log.DEBUG, "LOG_TAG_CLIENT", "当前对讲类型: " + lastPttKeyType);
            }
            LogManger.print(Log.VERBOSE, "LOG_TAG_CLIENT", "startSpeak ret=" + ret);
        } catch (Throwable tr) {
            LogManger.print("LOG_TAG_CLIENT", tr.getMessage());
        }
    }

    public void stopSpeak(@PttType String current) {
        isStartSpeaking = false;
        if (SLPocWrapper.instance().client() == null) {
            LogManger.print(Log.DEBUG, "LOG_TAG_CLIENT", "SLPocWrapper.instance().client() is null");
            return;
        }

        // A release from a different source is ignored. For example, starting with "A" and
        // stopping with "B" logs both tags and returns. current must be non-null because equals is
        // called on it.
        if(!current.equals(lastPttKeyType)){
            LogManger.print(Log.DEBUG, "LOG_TAG_CLIENT", "当前对讲类型: " + lastPttKeyType + " 结束对讲类型: " + current);
            return;
        }

        try {
            boolean ret = SLPocWrapper.instance().client().stopSpeak(false);
            LogManger.print(Log.VERBOSE, "LOG_TAG_CLIENT", "stopSpeak  ret=" + ret);
        } catch (Throwable tr) {
            tr.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", tr.getMessage());
        }
    }

    private void showToast(int resId) {
        // Only the small Xin screen type uses SmallToastUtil here.
        if (ConfigWrapper.instance().isScreenSmallXin()) {
            SmallToastUtil.showToast(resId);
        } else {
            ToastUtils.showShort(resId);
        }
    }

    public void startRecord() {
        if (SLPocWrapper.instance().client() == null) {
            return;
        }
        try {
            boolean ret = SLPocWrapper.instance().client().startRecord(1, 60, "amrnb", false);
            LogManger.print("LOG_TAG_TALK", "startRecord  ret=" + ret);
        } catch (Throwable tr) {
            LogManger.print("LOG_TAG_CLIENT", tr.getMessage());
        }
    }

    public Types.MediaFile stopRecord() {
        if (SLPocWrapper.instance().client() == null) {
            return null;
        }
        try {
            Types.MediaFile result = SLPocWrapper.instance().client().stopRecord(false);

            // The output name is the MD5 hex of the recorded file's content. The extension is
            // .samr when AES256Wrapper is enabled and .amr otherwise, giving the cache directory
            // plus hash plus extension.
            String recordFilePathName = EncryptUtils.encryptMD5File2String(result.path);

            String outPath = "";
            if(AES256Wrapper.INSTANCE.isEnable()){
                outPath = CachePathWrapper.getAudioCacheDirectory() + recordFilePathName + ".samr";
            }else {
                outPath = CachePathWrapper.getAudioCacheDirectory() + recordFilePathName + ".amr";
            }

            // After conversion, the returned MediaFile's path is replaced with the converted cache
            // path. Any Throwable in this sequence makes the method return null.
            SLPocWrapper.instance().client().convertRecordFoolish(outPath, false);

            result.path = outPath;
            LogManger.print("LOG_TAG_TALK", "stopRecord  " + result);
            return result;
        } catch (Throwable tr) {
            LogManger.print("LOG_TAG_CLIENT", tr.getMessage());
        }
        return null;
    }

    public boolean playRecord(String filepath, int priority) {
        if (SLPocWrapper.instance().client() == null) return false;
        boolean ret = false;
        try {
            // The payload value from BizUtil is turned into a string for the client. A false
            // result triggers showFailTip, and false is also returned for a missing client or an
            // exception.
            String PlayType =  BizUtil.getVoicePayload(filepath)+"";
            ret = SLPocWrapper.instance().client().playFoolishFile(PlayToneWrapper.msg_voice, filepath, PlayType, false);
            LogManger.print("LOG_TAG_TALK", "playRecord::priority="+PlayToneWrapper.msg_voice+ " PlayType:"+ PlayType + "  filepath=" + filepath + "   /ret=" + ret);
            if(!ret){
                showFailTip(filepath);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", tr.getMessage());
        }
        return ret;
    }

    private void showFailTip(String filepath){
        // The tip appears only when BizUtil reports an AES256 decode failure; other playback
        // failures show nothing.
        if(BizUtil.isAES256DecodeFail(filepath)){
            if(ConfigWrapper.instance().isScreenSmall()){
                SmallToastUtil.showToast(R.string.play_encode_record_fail_tip);
            }else {
                ToastUtils.showShort(R.string.play_encode_record_fail_tip);
            }
        }
    }

    public void stopPlayFile() {
        if (SLPocWrapper.instance().client() == null) {
            return;
        }
        try {
            boolean ret = SLPocWrapper.instance().client().stopPlayFile(false);
            LogManger.print("LOG_TAG_TALK", "stopPlayFile  ret=" + ret);
        } catch (Throwable tr) {
            tr.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", tr.getMessage());
        }
    }

    public String convertRecordFoolish() {
        String outPath = "";
        if (SLPocWrapper.instance().client() == null) {
            return outPath;
        }
        try {
            // The cache directory itself is passed as the output path and returned. An empty
            // string is returned when there is no client.
            outPath += CachePathWrapper.getAudioCacheDirectory();
            SLPocWrapper.instance().client().convertRecordFoolish(outPath, false);
        } catch (Throwable tr) {
            tr.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", tr.getMessage());
        }
        return outPath;
    }

    public void playRecordLast() {
        if (SLPocWrapper.instance().client() == null) {
            return;
        }
        try {
            // Replays the client's last recording. Exceptions are only printed and logged.
            SLPocWrapper.instance().client().playLastRecord(1, false);
        } catch (Throwable tr) {
            tr.printStackTrace();
            LogManger.print("LOG_TAG_CLIENT", tr.getMessage());
        }
    }
}
