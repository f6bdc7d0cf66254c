/*
 * Confirms cancellation from the minimum-tenure popup by logging the proceed event, running the
 * cancel callback, then clearing the shared flag so the popup closes.
 */
package com.brabevex.zenith.subscription.manage

import androidx.compose.runtime.MutableState
import com.brabevex.zenith.helper.EventHelper

class MinTenureProceedClick(
    private val onCancelSubClicked: () -> Unit,
    private val shouldShowMinTenurePopup: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        EventHelper.minTenureReturnsPopupProceeded()
        onCancelSubClicked()
        shouldShowMinTenurePopup.value = false
    }
}
