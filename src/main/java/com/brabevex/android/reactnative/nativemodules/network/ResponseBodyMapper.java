/*
 * Stateless map step shared as one INSTANCE: it turns each okhttp ResponseBody into its full text.
 * string() reads the whole body into memory and closes it, and an IOException becomes the Single's
 * error.
 */
package com.brabevex.android.reactnative.nativemodules.network;

import io.reactivex.functions.Function;

import java.io.IOException;

import okhttp3.ResponseBody;

final class ResponseBodyMapper<T, R> implements Function<T, R> {

    public static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper();

    @Override
    public Object apply(Object t) throws IOException {
        return extractString((ResponseBody) t);
    }

    public final String extractString(ResponseBody responseBody) throws IOException {
        return responseBody.string();
    }
}
