package com.sylavia.kykjinternetdoctor.api.download;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A builder with name/value params. Subclasses decide where they go (query string or form).
 */
public abstract class QueryRequest<T extends QueryRequest<T>> extends RequestBuilder<T> {

    protected Map<String, String> params = new LinkedHashMap<>();

    public QueryRequest(RequestFactory factory) {
        super(factory);
    }

    @SuppressWarnings("unchecked")
    public T addParam(String key, String value) {
        params.put(key, value);
        return (T) this;
    }

    public T addQueryParam(String key, String value) {
        return addParam(key, value);
    }
}
