// Stand-in for the com.general.lib network module (not served): Retrofit services for a base url,
// with Gson bodies and RxJava 2 Observables, on a plain okhttp client.
package com.general.lib.net;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestManager {
    private static final Map<String, RequestManager> MANAGERS = new HashMap<>();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Retrofit retrofit;

    private RequestManager(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RequestManager getInstance(String baseUrl) {
        RequestManager manager = MANAGERS.get(baseUrl);
        if (manager == null) {
            manager = new RequestManager(baseUrl);
            MANAGERS.put(baseUrl, manager);
        }
        return manager;
    }

    public <T> T getApiService(Class<T> service) {
        return retrofit.create(service);
    }
}
