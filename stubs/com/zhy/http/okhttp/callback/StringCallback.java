// Stand-in for the okhttputils library (not served): delivers the response body as a string.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String convert(Response response, int id) throws Exception {
        return response.body().string();
    }
}
