/*
 * On click, copies the buy liquidation offer from app state into the shared content state, marks
 * the liquidation-offer sheet as selected, then toggles the modal sheet. All of this runs in one
 * launched coroutine because hide and show suspend.
 */
package com.brabevex.android.cart

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class LiquidationOfferClickHandler(
    private val scope: CoroutineScope,
    private val liquidationOfferContent: MutableState<LiquidationOfferWidgetDto?>,
    private val appState: AgoraAppState?,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<CartBottomSheetType?>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // A null appState or a null widget value leaves the content null.
            liquidationOfferContent.value =
                appState?.liquidationOfferWidgetForBuy?.value
            selectedBottomSheet.value = CartBottomSheetType.LiquidationOffer
            // A sheet that is already visible is hidden rather than refreshed, and a hidden one is
            // shown.
            if (sheetState.isVisible) {
                sheetState.hide()
            } else {
                sheetState.show()
            }
        }
    }
}
