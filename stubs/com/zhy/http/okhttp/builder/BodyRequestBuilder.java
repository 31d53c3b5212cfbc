// Stand-in for the okhttputils library (not served): PUT and DELETE requests with an optional body.
package com.zhy.http.okhttp.builder;

import okhttp3.Request;
import okhttp3.RequestBody;

public class BodyRequestBuilder extends RequestBuilder<BodyRequestBuilder> {
    private final String method;
    private RequestBody requestBody;

    public BodyRequestBuilder(String method) {
        this.method = method;
    }

    public BodyRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    /** A plain-text body. */
    public BodyRequestBuilder requestBody(String content) {
        this.requestBody = RequestBody.create(content, (okhttp3.MediaType) null);
        return this;
    }

    @Override
    protected Request finish(Request.Builder builder) {
        RequestBody body = requestBody;
        // A PUT with no body gets an empty one here, where okhttputils rejects it.
        if (body == null && "PUT".equals(method)) {
            body = RequestBody.create(new byte[0], (okhttp3.MediaType) null);
        }
        return builder.method(method, body).build();
    }
}
