/*
 * Wraps a non-null throwable as a checked exception, storing it both as the cause and in err,
 * which getErr returns.
 */
package com.brabevex.android.common.serviceresumption.model;

import kotlin.jvm.internal.Intrinsics;

public final class SafeException extends Exception {


    private final Throwable err;

    public final Throwable getErr() {
        return this.err;
    }


    public SafeException(Throwable err) {
        super(err);
        Intrinsics.checkParameterIsNotNull(err, "err");
        this.err = err;
    }
}
