/*
 * Dismiss action for the minimum-tenure popup: it logs the dismissal event, then hides the popup
 * by clearing the shared flag.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.runtime.MutableState

import com.brabevex.zenith.helper.EventHelper

class MinTenurePopupDismissClick(
    private val shouldShowMinTenurePopup: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        EventHelper.minTenurePopupDismissed()
        shouldShowMinTenurePopup.value = false
    }
}
