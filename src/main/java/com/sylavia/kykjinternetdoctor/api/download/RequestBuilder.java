package com.sylavia.kykjinternetdoctor.api.download;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Base of the request builders: url, headers and tag, set in a chain. Subclasses build the OkHttp
 * request and send it in execute.
 */
public abstract class RequestBuilder<T extends RequestBuilder<T>> {

    protected RequestFactory factory;

    protected String url;

    protected Map<String, String> headers = new LinkedHashMap<>();

    /**
     * Set on the OkHttp request when not null, so RequestFactory.cancelRequests can find the call.
     */
    protected Object tag;

    public RequestBuilder(RequestFactory factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T setUrl(String url) {
        return url(url);
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String name, String value) {
        headers.put(name, value);
        return (T) this;
    }

    /**
     * 添加请求头
     */
    protected void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (String name : headers.keySet()) {
                builder.header(name, headers.get(name));
            }
        }
    }

    public abstract void execute(ResponseCallback callback);
}
