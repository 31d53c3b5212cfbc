/*
 * Value object that VoicePrintNew builds once a response arrives. The header map and body array
 * are kept and returned as given, and VoicePrintNew passes an empty array when no body was
 * present.
 */
package com.brivavia.wisdom.view.aliapi.model;

import java.util.Map;

/**
 * 网关返回：HTTP状态码、响应头和原始内容
 */
public class ApiResponse {

    private final int code;
    private final Map<String, String> headers;
    private final byte[] body;

    public ApiResponse(int code, Map<String, String> headers, byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }
}
