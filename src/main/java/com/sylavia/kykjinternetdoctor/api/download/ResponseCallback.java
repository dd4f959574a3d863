package com.sylavia.kykjinternetdoctor.api.download;

import okhttp3.Response;

/**
 * Receives raw OkHttp responses. AuthCallback reports 0 for local failures, -2 for cancel, -1 for
 * expired login, or else the HTTP status.
 */
public interface ResponseCallback {

    /**
     * 请求成功
     * @param response 响应
     */
    void onResponse(Response response);

    /**
     * 请求失败
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    void onError(int errorCode, String errorMsg);

    /**
     * 下载的进度
     * @param progress    进度
     * @param total    大小
     */
    void onProgress(long progress,  long total);
}
