package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Consumer

// Ignores the emitted value.
object PickedFileEnqueuedNoOpConsumer: Consumer<Unit> {
    /**
     * The parameter is nullable, so a null emission is accepted and ignored too.
     */
    override fun accept (t: Unit?) {}
}
