/*
 * Receives the outcome of a VoicePrintNew request along with the request that produced it.
 */
package com.brivavia.wisdom.view.aliapi.model;

/**
 * 网关请求回调，在主线程执行
 */
public interface ApiCallback {
    void onFailure(ApiRequest request, Exception e);

    void onResponse(ApiRequest request, ApiResponse response);
}
