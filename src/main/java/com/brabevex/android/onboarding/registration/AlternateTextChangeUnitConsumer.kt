package com.brabevex.android.onboarding.registration

import io.reactivex.functions.Consumer

/**
 * Object to give unit consumer
 */
internal object AlternateTextChangeUnitConsumer : Consumer<Unit> {
    /**
     * Ignores every Unit value; subscribing with it has no side effects.
     */
    override fun accept(t: Unit) {
    }
}
