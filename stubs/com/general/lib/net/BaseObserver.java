// Stand-in for the com.general.lib network module (not served): observer of an envelope request.
// Every parsed response goes to onSuccess (the caller checks code and data); an HTTP error status
// goes to onCodeError with that status and reason; other failures go to onFailure, flagged as network
// errors when they are IO failures.
package com.general.lib.net;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {
    protected final Context mContext;

    public BaseObserver(Context context) {
        mContext = context;
    }

    public abstract void onSuccess(BaseResponse<T> response);

    public abstract void onCodeError(BaseResponse<T> response);

    public abstract void onFailure(Throwable e, boolean networkError) throws Exception;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            onCodeError(new BaseResponse<>(http.code(), http.message()));
            return;
        }
        try {
            onFailure(e, e instanceof IOException);
        } catch (Exception ex) {
            Log.e("BaseObserver", "onFailure", ex);
        }
    }

    @Override
    public void onComplete() {
    }
}
