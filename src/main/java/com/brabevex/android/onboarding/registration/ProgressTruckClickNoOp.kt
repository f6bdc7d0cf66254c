/*
 * Offers one shared parameterless singleton callback whose invocation changes nothing.
 */
package com.brabevex.android.onboarding.registration

// No-op callback.
object ProgressTruckClickNoOp: () -> Unit {
    override fun invoke() {}
}
