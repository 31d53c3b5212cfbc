// Stand-in for the okhttputils library (not served): result callback of RequestCall.execute.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Turns a successful response into the result; runs on okhttp's thread. */
    public abstract T convert(Response response, int id) throws Exception;

    /** Runs on the main thread for IO failures and non-2xx responses. */
    public abstract void onError(Call call, Exception e, int id);

    /** Runs on the main thread with the converted result. */
    public abstract void onResponse(T response, int id);
}
