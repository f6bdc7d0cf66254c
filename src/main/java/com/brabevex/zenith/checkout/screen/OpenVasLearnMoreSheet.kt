/*
 * Returns a handler that stores the tapped service pack, logs a know-more event by its category,
 * then selects the learn-more sheet and toggles the shared bottom sheet; the pack is set
 * synchronously, before the coroutine starts.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.zenith.network.checkout.ServicePackDto
import com.brabevex.zenith.checkout.model.CheckoutBottomSheetType
import com.brabevex.zenith.helper.EventHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun OpenVasLearnMoreSheet(
    scope: CoroutineScope,
    dto: ServicePackDto?,
    subscriptionPlanId: Int?,
    sheetState: ModalBottomSheetState,
    selectedBottomSheet: MutableState<CheckoutBottomSheetType?>,
    currentServicePack: MutableState<ServicePackDto?>
): () -> Unit = {
    currentServicePack.value = dto
    scope.launch {
        // The flag passed on is whether a subscription plan id exists; other or null categories
        // log no event.
        if (dto?.category == "BRABEVEX_CARE_PROGRAM") {
            EventHelper.unlmtdFcpKnowMoreBottomsheet(subscriptionPlanId != null)
        } else if (dto?.category == "FLEXI_PASS") {
            EventHelper.unlmtdFlexiKnowMoreBottomsheet(subscriptionPlanId != null)
        }
        selectedBottomSheet.value = CheckoutBottomSheetType.VAS_LEARN_MORE
        if (sheetState.isVisible) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
    }
}
