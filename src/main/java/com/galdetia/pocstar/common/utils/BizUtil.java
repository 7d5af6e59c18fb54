package com.galdetia.pocstar.common.utils;

import android.os.Build;
import android.os.RemoteException;

import com.blankj.utilcode.util.AppUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.ixlanex.slclient.SLPoc;
import com.ixlanex.slclient.SlEvent;

/**
 * Small business helpers: event logging, voice files, debug info.
 */
public class BizUtil {

    // payload types given to SLPoc.playFoolishFile
    private static final int PAYLOAD_AMR = 0;
    private static final int PAYLOAD_AES256_AMR = 1;

    private static final String AES256_VOICE_SUFFIX = ".samr";

    /**
     * the event as JSON, for logs
     */
    public static String convertSLEventJson(SlEvent event) {
        if (event == null) {
            return "null";
        }
        return event.toJSON();
    }

    /**
     * payload type of a recorded voice file: AES256 encoded (.samr) or plain amr
     */
    public static int getVoicePayload(String path) {
        if (path != null && path.toLowerCase().endsWith(AES256_VOICE_SUFFIX)) {
            return PAYLOAD_AES256_AMR;
        }
        return PAYLOAD_AMR;
    }

    /**
     * true when a failed play is due to an AES256 encoded (.samr) file
     */
    public static boolean isAES256DecodeFail(String path) {
        return path != null && path.toLowerCase().endsWith(AES256_VOICE_SUFFIX);
    }

    /**
     * app and engine versions
     */
    public static String debugServiceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("App: ").append(AppUtils.getAppPackageName())
                .append(" ").append(AppUtils.getAppVersionName())
                .append(" (").append(AppUtils.getAppVersionCode()).append(")\n");
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null) {
            sb.append("Engine: not connected\n");
            return sb.toString();
        }
        try {
            sb.append("Engine client: ").append(c.getClientVersion())
                    .append(", server: ").append(c.getServerVersion()).append("\n");
        } catch (RemoteException e) {
            LogManger.print(LogManger.E, "LOG_TAG_COMM", "debugServiceInfo: " + e.getMessage());
        }
        return sb.toString();
    }

    /**
     * device and Android version
     */
    public static String debugPhoneInfo() {
        return "Manufacturer: " + Build.MANUFACTURER + "\n" +
                "Brand: " + Build.BRAND + "\n" +
                "Model: " + Build.MODEL + "\n" +
                "Android: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")\n" +
                "ABI: " + (Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "") + "\n";
    }
}
