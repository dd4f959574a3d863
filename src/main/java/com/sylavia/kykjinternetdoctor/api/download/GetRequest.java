/*
 * Sends an asynchronous GET built from the url, params, headers and tag held by QueryRequest, with
 * params appended as a query string and results routed through AuthCallback.
 */
package com.sylavia.kykjinternetdoctor.api.download;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import okhttp3.Request;

public class GetRequest extends  QueryRequest<GetRequest> {

    public GetRequest(RequestFactory factory) {
        super(factory);
    }

    /**
     * 网址拼接
     *
     */
    private String buildUrl(String url, Map<String,String> datas) {
        // Example: url "a/b" with {k=1} builds "a/b?k=1&", then the last char is cut, giving
        // "a/b?k=1". Keys are appended exactly as given; values are URL-encoded.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url + "?");
        if (null != datas && !datas.isEmpty()){
            for (String key : datas.keySet()) {
                stringBuilder.append(key);
                stringBuilder.append("=");
                stringBuilder.append(Uri.encode(datas.get(key)));
                stringBuilder.append("&");
            }
        }


        // The removed last char is the trailing "&", or the "?" when datas is null or empty, so a
        // call without entries returns url unchanged.
        return stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
    }

    /**
     * 执行请求
     *
     * @param callback 回调
     */
    public void execute(ResponseCallback callback) {

        // Validation and building run synchronously; any exception, including OkHttp rejecting a
        // malformed URL, is reported as onError(0, ...) on the calling thread, with a fixed
        // fallback text when the exception has no message.
        try {
            if (url == null || url.length() == 0) {
                throw new IllegalArgumentException("url can not be null !");
            }

            if (params != null && params.size() > 0) {
                url = buildUrl(url, params);
            }

            // 构建请求
            Request.Builder builder = new Request.Builder();
            // 添加网址
            builder.url(url);
            // 添加请求方式
            builder.get();
            // 添加请求头
            addHeaders(builder, headers);
            // 添加标签
            if (tag != null) {
                builder.tag(tag);
            }

            Request request = builder.build();
            // 提交网络请求
            factory.getClient().newCall(request).enqueue(new AuthCallback(callback));
        } catch (Exception e) {
            callback.onError(0, TextUtils.isEmpty(e.getMessage()) ? "请求错误" : e.getMessage());
        }

    }
}
