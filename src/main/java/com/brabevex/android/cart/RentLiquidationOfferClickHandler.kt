/*
 * Opens the liquidation offer sheet for the rent cart. It first copies the rent liquidation widget
 * from app state into shared content state, which becomes null when appState or its widget is
 * null.
 */
package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RentLiquidationOfferClickHandler(
  private val scope: CoroutineScope,
  private val liquidationOfferContent: MutableState<LiquidationOfferWidgetDto?>,
  private val appState: AgoraAppState?,
  private val sheetState: ModalBottomSheetState,
  private val selectedBottomSheet: MutableState<CartBottomSheetType?>,
) : () -> Unit {
  override fun invoke() {
    scope.launch {
      liquidationOfferContent.value = appState?.liquidationOfferWidgetForRent?.value
      selectedBottomSheet.value = CartBottomSheetType.LiquidationOffer
      // This handler toggles: when the sheet is visible it is only hidden, not reopened. The sheet
      // type has still been switched to LiquidationOffer by then.
      if (sheetState.isVisible) {
        sheetState.hide()
      } else {
        sheetState.show()
      }
    }
  }
}
