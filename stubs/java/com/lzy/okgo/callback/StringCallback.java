package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Replacement for OkGo's string callback: the body as text, or the error.
 */
public abstract class StringCallback {
    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }
}
