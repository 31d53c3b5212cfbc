// Stand-in for the okhttputils library (com.zhy:okhttputils, not served): the request builders
// the app calls, sending each request through one plain okhttp 4 client.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.BodyRequestBuilder;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    // A normal client, made at the first request: okhttp then takes the JVM's default proxy
    // selector and default trust store.
    private static OkHttpClient client;

    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    /** Cancels every queued or running request built with this tag; their callbacks get onError. */
    public void cancelTag(Object tag) {
        Dispatcher dispatcher = getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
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
