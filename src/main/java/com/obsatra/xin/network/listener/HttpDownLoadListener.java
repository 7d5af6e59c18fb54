package com.obsatra.xin.network.listener;

/**
 * Result of a file download, delivered on the main thread.
 */
public interface HttpDownLoadListener {

    /**
     * @param filePath the remote path that was asked for (the caller's key)
     * @param wavPath  the local WAV file
     */
    void onDownFinish(String filePath, String wavPath);

    void onDownError(String filePath, String wavPath);
}
