/*
 * Returns a handler that, inside the given scope, selects the remove sheet, stores the service
 * pack, logs an opening event for its category and then toggles the shared bottom sheet.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.zenith.network.checkout.ServicePackDto
import com.brabevex.zenith.checkout.model.CheckoutBottomSheetType
import com.brabevex.zenith.helper.EventHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun OpenVasRemoveSheet(
    scope: CoroutineScope,
    dto: ServicePackDto?,
    subscriptionPlanId: Int?,
    sheetState: ModalBottomSheetState,
    selectedBottomSheet: MutableState<CheckoutBottomSheetType?>,
    currentServicePack: MutableState<ServicePackDto?>
): () -> Unit = {
    scope.launch {
        selectedBottomSheet.value = CheckoutBottomSheetType.VAS_REMOVE
        currentServicePack.value = dto
        // Only these two categories log an event; a null dto or any other category opens the sheet
        // with no event.
        if (dto?.category == "BRABEVEX_CARE_PROGRAM") {
            EventHelper.unlmtdFlexiFomoBottomSheetOpened("CARE_PROGRAM")
        } else if (dto?.category == "FLEXI_PASS") {
            EventHelper.unlmtdFcpFomoBottomsheetOpened(subscriptionPlanId != null)
        }
        // A tap while the sheet is visible hides it.
        if (sheetState.isVisible) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
    }
}
