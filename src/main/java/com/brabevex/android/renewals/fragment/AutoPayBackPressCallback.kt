/*
 * Back action that asks the hosting activity's back dispatcher to handle a press, but only while
 * click actions are enabled.
 */
package com.brabevex.android.renewals.fragment

internal class AutoPayBackPressCallback(
    private val canEnableClickActions: Boolean,
    private val fragment: AutoPayUpsellFragment
) : () -> Unit {
    override fun invoke() {
        if (canEnableClickActions) {
            // Safe calls skip the press when the fragment has no activity attached.
            fragment
                .activity
                ?.onBackPressedDispatcher
                ?.onBackPressed()
        }
    }
}
