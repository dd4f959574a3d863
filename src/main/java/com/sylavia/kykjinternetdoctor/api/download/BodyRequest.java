/*
 * Sends a POST whose body is a JSON string and whose params go into the URL's query string. A
 * caller chains the url, header, param and body setters inherited from the base builders, then
 * calls execute or enqueue. execute builds the OkHttp request from that collected state and queues
 * it on the factory's shared client, so the reply arrives later through an AuthCallback wrapper. A
 * failure while building is reported straight to the callback, on the calling thread, as code 0.
 */
package com.sylavia.kykjinternetdoctor.api.download;

import android.text.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST with a JSON string body (empty when none is set). Params go into the query string.
 */
public class BodyRequest extends QueryRequest<BodyRequest> {

    /**
     * Starts as "", so a request that never calls setBody still posts an empty body.
     */
    private String body = "";

    public BodyRequest(RequestFactory factory) {
        super(factory);
    }

    public BodyRequest setBody(String body) {
        this.body = body;
        return this;
    }

    public BodyRequest jsonBody(String json) {
        return setBody(json);
    }

    /**
     * Only an alias: execute is already asynchronous, because it hands the call to OkHttp's
     * enqueue.
     */
    public void enqueue(ResponseCallback callback) {
        execute(callback);
    }

    @Override
    public void execute(ResponseCallback callback) {
        try {
            // Rejects a null or empty url before HttpUrl.get parses it; a malformed url throws
            // there instead, and both cases end in the catch below.
            if (url == null || url.length() == 0) {
                throw new IllegalArgumentException("url can not be null !");
            }
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            // Params keep the order in which they were added. A repeated key keeps only its last
            // value, because addParam puts it into a map.
            for (String key : params.keySet()) {
                urlBuilder.addQueryParameter(key, params.get(key));
            }

            Request.Builder builder = new Request.Builder();
            builder.url(urlBuilder.build());
            addHeaders(builder, headers);
            // Set only when not null, so RequestFactory.cancelRequests can match this call by its
            // tag.
            if (tag != null) {
                builder.tag(tag);
            }
            builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));

            factory.getClient().newCall(builder.build()).enqueue(new AuthCallback(callback));
        } catch (Exception e) {
            // Error code 0 marks a failure before any network call; a fixed text replaces an
            // exception that has no message.
            callback.onError(0, TextUtils.isEmpty(e.getMessage()) ? "请求错误" : e.getMessage());
        }
    }
}
