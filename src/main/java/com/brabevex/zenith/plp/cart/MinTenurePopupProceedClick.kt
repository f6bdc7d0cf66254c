/*
 * Proceed action for the minimum-tenure popup: it logs the event, runs the proceed callback, then
 * hides the popup by clearing the shared flag.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.runtime.MutableState

import com.brabevex.zenith.helper.EventHelper

class MinTenurePopupProceedClick(
    private val onProceed: () -> Unit,
    private val shouldShowMinTenurePopup: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        EventHelper.minTenurePopupProceeded()
        onProceed()
        // Cleared last, so if onProceed throws, the popup stays shown.
        shouldShowMinTenurePopup.value = false
    }
}
