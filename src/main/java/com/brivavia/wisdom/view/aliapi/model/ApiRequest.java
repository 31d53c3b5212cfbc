/*
 * Immutable holder that send reads and then passes back to the callbacks. The body array is stored
 * and returned as given, not copied.
 */
package com.brivavia.wisdom.view.aliapi.model;

/**
 * 一次网关请求：方法、路径和请求体
 */
public class ApiRequest {

    private final String method;
    private final String path;
    private final byte[] body;

    public ApiRequest(String method, String path, byte[] body) {
        this.method = method;
        this.path = path;
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public byte[] getBody() {
        return body;
    }
}
