// Stand-in for the okhttputils library (not served): common part of the request builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Chained setters fill the URL, params, headers and tag; buildRequest puts the URL, tag and
 * headers (null values as empty) on an okhttp Request.Builder, and the subclass's finish completes
 * it.
 */
public abstract class RequestBuilder<B extends RequestBuilder<B>> {
    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected Object tag;

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B url(String url) {
        this.url = url;
        return self();
    }

    public B addParams(String key, String value) {
        params.put(key, value);
        return self();
    }

    public B params(Map<String, String> params) {
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
        return self();
    }

    public B addHeader(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public B headers(Map<String, String> headers) {
        this.headers.clear();
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return self();
    }

    /** Marks the request, so OkHttpUtils.cancelTag can find it. */
    public B tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /** Makes the okhttp request; called by RequestCall when the call is executed. */
    public Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(requestUrl()).tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.addHeader(e.getKey(), nonNull(e.getValue()));
        }
        return finish(builder);
    }

    protected String requestUrl() {
        return url;
    }

    protected abstract Request finish(Request.Builder builder);

    protected static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
