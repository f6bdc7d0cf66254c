/*
 * Shows the delivery-slot info popup inside a bottom sheet column. It passes in the fragment's
 * slot info, the promised delivery date from the page data and the app state's pin code, and its
 * click handler logs an analytics event and then opens or closes the modal sheet.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.AgoraAppState
import com.brabevex.android.events.Events
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.DeliverySlotsInfoPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeliveryInfoContent(
    private val fragment: PdpMainFragment,
    private val appState: AgoraAppState?,
    private val pdpData: MutableState<PdpResponseDto?>,
    private val view: ComposeView,
    private val coroutineScope: CoroutineScope,
    private val state: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val popup = fragment.getDeliverySlotsInfo()
        DeliverySlotsInfoPopupView(
            popup,
            pdpData.value?.promisedDate?.displayValue.orEmpty(),
            appState?.pinCode?.value.toString()
        ) {
            // The event is sent only when the view still has a context; the sheet toggle below
            // runs either way.
            view.context?.let {
                Events.sendEvent(
                    it, "Product Detail Page", "Delivery Date Info Clicked", HashMap()
                )
            }
            // Showing and hiding suspend while the sheet animates, so they must run in a
            // coroutine.
            coroutineScope.launch {
                if (!state.isVisible) state.show() else state.hide()
            }
        }
    }
}
