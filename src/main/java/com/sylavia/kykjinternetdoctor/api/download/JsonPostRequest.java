/*
 * Sends an asynchronous POST whose body is either a raw JSON string set with setBody or, when none
 * is set, the params encoded as a form; headers and tag come from QueryRequest and the result goes
 * through AuthCallback.
 */
package com.sylavia.kykjinternetdoctor.api.download;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.FormBody;

public class JsonPostRequest extends QueryRequest<JsonPostRequest> {

    /**
     * Empty by default; any non-empty value makes execute send it as JSON and ignore params.
     */
    private String body = "";

    public JsonPostRequest(RequestFactory factory) {
        super(factory);
    }

    /**
     * 将参数添加到表单中
     * @param builder [表单构建器]
     */
    private void addFormParams(FormBody.Builder builder, Map<String, String> params) {
        if (null != params && !params.isEmpty()){
            for (String paramKey : params.keySet()){
                builder.add(paramKey, params.get(paramKey));
            }
        }
    }

    public void execute(ResponseCallback callback) {
        try {
            if (url == null  ||  url.length() == 0) {
                throw new IllegalArgumentException("url can not be null !");
            }

            // 构建请求
            Request.Builder builder = new Request.Builder();
            // 添加网址
            builder.url(url);

            // 添加请求头
            addHeaders(builder, headers);
            // 添加标签
            if (tag != null) {
                builder.tag(tag);
            }

            RequestBody body;

            if (this.body.length() > 0){
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), this.body);

            } else {
                // With null or empty params this builds an empty form body, so the request is
                // still a POST.
                FormBody.Builder formBuilder = new FormBody.Builder();
                addFormParams(formBuilder, params);
                body = formBuilder.build();
            }
            builder.post(body);

            Request request = builder.build();
            // 提交网络请求

            factory.getClient().newCall(request).enqueue(new AuthCallback(callback));
        } catch (Exception e) {
            // Exceptions while building or enqueuing are reported synchronously with code 0.
            callback.onError(0, e.getMessage());
        }
    }

    public JsonPostRequest setBody(String body){
        this.body = body;
        return this;
    }
}
