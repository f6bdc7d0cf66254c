/*
 * Handles the not-now tap on the consent sheet as a plain () -> Unit callback. It toggles the
 * sheet's visibility, passes the GST and consent choices to onProceedClick, and then logs an
 * analytics event.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.events.Events
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NotNowClick (
    private val scope: CoroutineScope,
    private val onProceedClick: (String, Boolean) -> Unit,
    private val isGstChecked: MutableState<Boolean>,
    private val gstinInput: MutableState<String>,
    private val baseContext: Context,
    private val sheetState: ModalBottomSheetState,
    private val isConsentGrantedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            if (!sheetState.isVisible) {
                sheetState.show()
            } else {
                sheetState.hide()
            }
        }
        // This runs before the launched toggle finishes. The typed GSTIN is sent only while the
        // GST box is checked; otherwise an empty string is sent.
        onProceedClick(
            if (isGstChecked.value) gstinInput.value else "",
            isConsentGrantedState.value
        )
        Events.sendEvent(
            baseContext,
            "Order Summary",
            "Autopay_ACQ: Not Now- consent screen",
            HashMap()
        )
    }
}
