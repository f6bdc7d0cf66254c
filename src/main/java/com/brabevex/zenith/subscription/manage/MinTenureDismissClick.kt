/*
 * Closes the minimum-tenure popup by clearing its shared flag, without cancelling.
 */
package com.brabevex.zenith.subscription.manage

import androidx.compose.runtime.MutableState

class MinTenureDismissClick(
    private val shouldShowMinTenurePopup: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldShowMinTenurePopup.value = false
    }
}
