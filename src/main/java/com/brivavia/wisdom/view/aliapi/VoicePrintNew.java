/*
 * Wraps three voiceprint HTTP endpoints in static methods that all pass through send. send builds
 * an OkHttp request from an ApiRequest and an optional query map, then runs it asynchronously on
 * one shared client. The result is copied into an ApiResponse and, like a failure, posted to the
 * main looper, so ApiCallback methods run on the UI thread. The body is handed over as raw bytes,
 * and the status code is not checked.
 */
package com.brivavia.wisdom.view.aliapi;

import android.os.Handler;
import android.os.Looper;

import com.brivavia.wisdom.view.aliapi.model.ApiCallback;
import com.brivavia.wisdom.view.aliapi.model.ApiRequest;
import com.brivavia.wisdom.view.aliapi.model.ApiResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 声纹服务接口：声纹库列表、创建声纹库、库内声纹列表。返回内容原样交给回调，由页面按BaseVoiceResult解析。
 */
public class VoicePrintNew {

    private static final String HOST = "https://voiceprint.example";

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 查询声纹库列表
     */
    public static void getVoiceLibraryListHttpCallBack(ApiCallback callback) {
        send(new ApiRequest("GET", "/vpstore/list", null), null, callback);
    }

    /**
     * 创建声纹库
     *
     * @param body JSON请求体，如{"vpstore_name":"zhhi"}
     */
    public static void createVoiceLibraryHttpCallBack(ApiCallback callback, byte[] body) {
        // body must not be null, because OkHttp rejects a POST request that has no body.
        send(new ApiRequest("POST", "/vpstore/create", body), null, callback);
    }

    /**
     * 查询声纹库中的声纹
     */
    public static void getVoiceListHttpCallBack(ApiCallback callback, String vpStoreId) {
        Map<String, String> query = new HashMap<>();
        query.put("vpstore_id", vpStoreId);
        // vpStoreId goes out as the vpstore_id query parameter, which HttpUrl.Builder URL-encodes.
        send(new ApiRequest("GET", "/voiceprint/list", null), query, callback);
    }

    private static void send(ApiRequest apiRequest, Map<String, String> query, ApiCallback callback) {
        HttpUrl.Builder url = HttpUrl.get(HOST + apiRequest.getPath()).newBuilder();
        if (query != null) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // A null body stays null, so GET requests carry no body; a non-null body is always sent as
        // UTF-8 JSON.
        RequestBody body = apiRequest.getBody() == null ? null
                : RequestBody.create(apiRequest.getBody(), MediaType.get("application/json; charset=utf-8"));
        Request request = new Request.Builder()
                .url(url.build())
                .method(apiRequest.getMethod(), body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, which is why the result is posted to
                // the main handler.
                mainHandler.post(() -> callback.onFailure(apiRequest, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read fully here because the finally block closes the response
                    // before the posted callback runs.
                    byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
                    Map<String, String> headers = new HashMap<>();
                    for (String name : response.headers().names()) {
                        // Response.header gives one value per name, so the map keeps a single
                        // value for a repeated header.
                        headers.put(name, response.header(name));
                    }
                    ApiResponse apiResponse = new ApiResponse(response.code(), headers, bytes);
                    mainHandler.post(() -> callback.onResponse(apiRequest, apiResponse));
                } catch (IOException e) {
                    // A read error while copying the body reaches the caller through onFailure,
                    // the same way a network failure does.
                    mainHandler.post(() -> callback.onFailure(apiRequest, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
