package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.common.bean.response.VersionUpgradeBean;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * App upgrade. This app has no upgrade server: the check always answers "no new version".
 */
public class UpgradeWrapper {

    private UpgradeWrapper() {
    }

    public interface OnVersionCallback {
        void onResult(boolean hasNewVersion, VersionUpgradeBean.Data data);
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed(String msg);
    }

    public static void requestVersionUpdate(OnVersionCallback callback, String account) {
        LogManger.print(LogManger.D, "LOG_TAG_UPGRADE", "version check for " + account + ": no upgrade server");
        if (callback != null) {
            callback.onResult(false, null);
        }
    }

    public static void download(VersionUpgradeBean.Data data, OnDownloadListener listener) {
        LogManger.print(LogManger.D, "LOG_TAG_UPGRADE", "download: no upgrade server");
        if (listener != null) {
            listener.onDownloadFailed("no upgrade server");
        }
    }
}
