// Stand-in for the okhttputils library (not served): GET request, params go into the query string.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends RequestBuilder<GetBuilder> {

    @Override
    protected String requestUrl() {
        if (params.isEmpty()) {
            return url;
        }
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), nonNull(e.getValue()));
        }
        return b.build().toString();
    }

    @Override
    protected Request finish(Request.Builder builder) {
        return builder.get().build();
    }
}
