/*
 * Error consumer for NetworkModule's requests: RxJava hands it the failure as a Throwable, and it
 * rejects the wrapped JS promise with that Throwable.
 */
package com.brabevex.android.reactnative.nativemodules.network;

import com.facebook.react.bridge.Promise;

import io.reactivex.functions.Consumer;

final class PromiseRejecter<T> implements Consumer<T> {

    final Promise promise;

    PromiseRejecter(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void accept(Object t) {
        // The cast holds because this consumer is only registered as the error callback.
        Throwable throwable = (Throwable) t;
        rejectPromise(throwable);
    }

    public final void rejectPromise(Throwable throwable) {
        promise.reject(throwable);
    }
}
