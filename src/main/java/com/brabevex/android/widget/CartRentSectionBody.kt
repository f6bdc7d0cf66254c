/*
 * Draws the rent section of a cart: a header card, plus a detail card that slides in or out
 * according to a shared expanded flag. The class implements the composable function type, so
 * callers invoke an instance inside composition. The header and the detail animation both read the
 * same MutableState, so a write to it from any holder changes what is shown on the next
 * recomposition. Every callback goes to CartRentSectionCard exactly as it was passed in.
 */
package com.brabevex.android.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.cart.CartRentData
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.util.AgoraTheme

internal class CartRentSectionBody(
  private val data: CartRentData?,
  private val isExpanded: MutableState<Boolean>,
  private val onOffersClick: () -> Unit,
  private val onRemoveOfferClick: () -> Unit,
  private val onCartBreakupHeightChange: (Float) -> Unit,
  private val onBreakupToggled: (eventAction: String, eventLabel: String) -> Unit,
  private val onBottomSheetCtaClick: () -> Unit,
  private val onLiquidationProgressClicked: () -> Unit,
  private val recommendedList: Map<String, List<RelatedProduct>>,
  private val onRemoveClick: (CartRentItem) -> Unit,
  private val onAddOnsClick: (List<CartAddOnItem>) -> Unit,
  private val onReplaceItemClick: (CartRentItem) -> Unit,
  private val onCartImageClick: (String) -> Unit,
  private val cartRentItemModifierClickListener: CartRentItemModifierClickListener,
  private val onVasClick: (VasWidgetData, CartVasItemData) -> Unit
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Column(
      modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 32.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // When data is null, the column stays empty: neither card appears, and isExpanded is never
      // read.
      data?.let {
        // Only the top corners are rounded (20dp) and the bottom ones are square, so the detail
        // card can sit directly beneath it.
        Card(
          modifier = Modifier.fillMaxWidth(),
          shape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
          ),
          backgroundColor = AgoraTheme.colors.brandContainerLight,
          border = BorderStroke(1.dp, AgoraTheme.colors.backgroundDark)
        ) { CartRentSectionCardContent(data, isExpanded) }
        // Reading isExpanded.value here subscribes this block to the state. Setting it to true
        // animates the detail card in, and setting it to false animates it out.
        AnimatedVisibility(
          visible = isExpanded.value,
          content = {
            CartRentSectionCard(
              data = data,
              onOffersClick = onOffersClick,
              onRemoveOfferClick = onRemoveOfferClick,
              onCartBreakupHeightChange = onCartBreakupHeightChange,
              onBreakupToggled = onBreakupToggled,
              onBottomSheetCtaClick = onBottomSheetCtaClick,
              onLiquidationProgressClicked = onLiquidationProgressClicked,
              recommendedList = recommendedList,
              onRemoveClick = onRemoveClick,
              onAddOnsClick = onAddOnsClick,
              onReplaceItemClick = onReplaceItemClick,
              onCartImageClick = onCartImageClick,
              cartRentItemModifierClickListener = cartRentItemModifierClickListener,
              onVasClick = onVasClick
            )
          }
        )
      }
    }
  }
}
