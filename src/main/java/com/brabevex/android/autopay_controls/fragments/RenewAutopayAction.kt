/*
 * Handles a tap on the Renew Autopay card by logging an analytics event with the mandate's status
 * badge. It then writes a renew key into the caller-owned showBottomSheet state and opens the
 * caller's modal sheet.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.brabevex.android.events.Events
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class RenewAutopayAction(
    private val fragment: AutopayControlsFragment,
    private val dto: AutopayControlsResponseDto?,
    private val showBottomSheet: MutableState<String?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : Function0<Unit> {
    override fun invoke() {
        Events.sendEvent(
            fragment.requireContext(),
            "My Autopay Mandates",
            "ACM Renew Mandates cta clicked",
            hashMapOf(
                "Autopay_State" to
                    dto?.mandateInfo?.statusBadge?.value,
            ),
        )
        // The key is set before show is launched, so the state already holds it when the sheet
        // starts opening.
        showBottomSheet.value = "RENEW_AUTOPAY"
        // show suspends, so it runs in a launched coroutine and invoke returns without waiting for
        // the sheet.
        scope.launch { sheetState.show() }
    }
}
