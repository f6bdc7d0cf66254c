/*
 * Success consumer for NetworkModule's requests: it receives the response text produced by
 * ResponseBodyMapper and resolves the wrapped JS promise with it.
 */
package com.brabevex.android.reactnative.nativemodules.network;

import com.facebook.react.bridge.Promise;

import io.reactivex.functions.Consumer;

final class PromiseResolver<T> implements Consumer<T> {

    final Promise promise;

    PromiseResolver(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void accept(Object t) {
        // The cast holds because the mapper upstream returns a String.
        String string = (String) t;
        resolvePromise(string);
    }

    public final void resolvePromise(String string) {
        promise.resolve(string);
    }

}
