/*
 * Receives file-download events: onStart and onLength are optional hooks with empty defaults,
 * while progress, success with the File, and failure with a message must be implemented.
 */
package com.sylavia.kykjinternetdoctor.api.download;

import java.io.File;

public abstract class DownloadCallback {

    /**
     * 文件下载开始
     */
    public void onStart() {
    }

    /**
     * 文件大小
     * @param length
     */
    public void onLength(long length) {
    }

    /**
     * 文件下载进度
     *
     */
    public abstract void onProgress(long progress, long total);

    /**
     * 下载成功
     * @param file
     */
    public abstract void onSuccess(File file);

    /**
     * 下载失败
     */
    public abstract void onFail(String errorMsg);

}
