/*
 * Handles the ok-understood tap on the know-more sheet by flipping the sheet's visibility in scope
 * and logging an analytics event, without touching any other state.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import com.brabevex.android.events.Events
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OkUnderstoodClick(
    private val scope: CoroutineScope,
    private val baseContext: Context,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // show and hide are suspend calls, so they run in a coroutine, and the event below is sent
        // without waiting for them.
        scope.launch {
            if (!sheetState.isVisible) {
                sheetState.show()
            } else {
                sheetState.hide()
            }
        }
        Events.sendEvent(
            baseContext,
            "Order Summary",
            "Autopay_ACQ: Ok Understood- know more",
            HashMap()
        )

    }
}
