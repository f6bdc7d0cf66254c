/*
 * Ignores each Unit it receives, filling a slot where an RxJava Consumer<Unit> is required.
 */
package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Consumer

internal object DefaultIdentityUnitConsumer : Consumer<Unit> {
    override fun accept(t: Unit) {
    }
}
