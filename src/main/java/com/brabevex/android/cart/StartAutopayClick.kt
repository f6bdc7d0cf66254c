/*
 * Handles the start-autopay tap on the consent sheet. It toggles the sheet, calls the listener's
 * onAutoPayToggle with the current consent value and GSTIN, and logs an analytics event.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.events.Events
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StartAutopayClick(
    private val scope: CoroutineScope,
    private val autoPayListener: AutoPayEventListener,
    private val gstinInput: MutableState<String>,
    private val baseContext: Context,
    private val sheetState: ModalBottomSheetState,
    private val isConsentGrantedState: MutableState<Boolean>
): () -> Unit {

    override fun invoke() {
        scope.launch {
            if (!sheetState.isVisible)
                sheetState.show()
            else
                sheetState.hide()
        }
        // Both leading flags are passed as true. Unlike the not-now path, the GSTIN text is passed
        // as typed, with no GST checkbox check.
        autoPayListener.onAutoPayToggle(true,true,isConsentGrantedState.value,gstinInput.value  )
        Events.sendEvent(
            baseContext,
            "Order Summary",
            "Autopay_ACQ: Start Autopay- consent screen",
            HashMap()
        )
    }
}
