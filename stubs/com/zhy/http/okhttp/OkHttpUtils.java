// Stand-in for the okhttputils library (com.zhy:okhttputils, not served): the request builders
// the app calls, sending each request through one plain okhttp 4 client.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.BodyRequestBuilder;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    // A normal client, made at the first request: okhttp then takes the JVM's default proxy
    // selector and default trust store.
    private static OkHttpClient client;

    private OkHttpUtils() {
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static BodyRequestBuilder put() {
        return new BodyRequestBuilder("PUT");
    }

    public static BodyRequestBuilder delete() {
        return new BodyRequestBuilder("DELETE");
    }
}
