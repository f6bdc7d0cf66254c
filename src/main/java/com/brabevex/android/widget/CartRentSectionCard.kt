/*
 * Draws the rental cart section as a bordered white card whose content is one column, in order: an
 * optional liquidation progress banner, each non-null cart item, an optional value-added-services
 * widget, the offers card and the cost breakup. The composable holds no state of its own. Every
 * tap goes to the caller's lambdas or listener, and the cost breakup's measured height is reported
 * upward after layout. Cart items are matched to their recommendations by permalink.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

import com.brabevex.android.cart.CartRentData
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.CostBreakup
import com.brabevex.android.cart.components.VasCartWidget
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.component.CartRentItem
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.liquidation_flow.components.LiquidationProgressComponent
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.util.AgoraTheme

@Composable
fun CartRentSectionCard(
    data: CartRentData,
    onOffersClick: () -> Unit,
    onRemoveOfferClick: () -> Unit,
    onCartBreakupHeightChange: (height: Float) -> Unit,
    onBreakupToggled: (selection: String, type: String) -> Unit,
    onBottomSheetCtaClick: () -> Unit,
    onLiquidationProgressClicked: () -> Unit,
    recommendedList: Map<String, List<RelatedProduct>>?,
    onRemoveClick: (CartRentItem) -> Unit,
    onAddOnsClick: (List<CartAddOnItem>) -> Unit,
    onReplaceItemClick: (CartRentItem) -> Unit,
    onCartImageClick: (String) -> Unit,
    cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    onVasClick: (VasWidgetData, CartVasItemData) -> Unit
) {
    val strokeWidth = 1.dp
    // Only the bottom corners are rounded, so the top edge of the card stays flat and square.
    val cornerShape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomEnd = 20.dp,
        bottomStart = 20.dp
    )
    val border = BorderStroke(strokeWidth, AgoraTheme.colors.backgroundDark)
    // Built as a separate lambda and handed to Card at the end, so Card hosts the column without
    // an extra nesting level.
    val content = @Composable {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The banner appears only when progressBar is non-null, and a null primary or
            // secondary message renders as empty text rather than being skipped.
            data.progressBar?.let {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.padding(top = 20.dp)
                ) {
                    LiquidationProgressComponent(
                        primaryBoldText = it.message.primary ?: "",
                        secondaryText = it.message.secondary ?: "",
                        trailingText = "See Products",
                        showTrailingIcon = false,
                        weight = 1f,
                        progress = it.progress,
                        onClick = { onLiquidationProgressClicked() }
                    )
                }
            }
            // A null list draws no items, and null entries are skipped while the remaining items
            // keep their order.
            data.cartItems?.forEach { item ->
                if (item != null) {
                    // hasRecommendedItems is false when recommendedList is null, has no entry for
                    // the permalink, or maps it to an empty list. For example, a permalink mapped
                    // to two products gives true. Notify taps are ignored in this section.
                    val recommendation = recommendedList?.get(item.permalink)
                    CartRentItem(
                        itemData = item,
                        hasRecommendedItems = recommendation?.isNotEmpty() ?: false,
                        onRemoveClick = onRemoveClick,
                        onNotifyClick = {},
                        onAddOnsClick = onAddOnsClick,
                        onReplaceItemClick = onReplaceItemClick,
                        onCartImageClick = onCartImageClick,
                        cartRentItemModifierClickListener = cartRentItemModifierClickListener,
                        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                    )
                }
            }
            // vasData is passed back alongside the tapped item, so the caller learns both the
            // widget and the item in one callback.
            if (data.vasData != null) {
                VasCartWidget(
                    data = data.vasData,
                    onClick = { vasItem -> onVasClick(data.vasData, vasItem) },
                    modifier = Modifier.padding(24.dp)
                )
            }
            // The offers card is always shown, even when appliedOfferData is absent.
            OffersAndDiscountCard(
                appliedOfferData = data.appliedOfferData,
                offerCount = data.numberOfOffers,
                onClick = onOffersClick,
                onRemoveOfferClick = onRemoveOfferClick,
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
            )
            // onGloballyPositioned runs after layout whenever the breakup is placed, and reports
            // its height in pixels rather than dp. For example, a 480 px tall breakup sends 480f,
            // and it sends again if expanding a selection changes the height.
            CostBreakup(
                cartBreakupDetailedItemBlocks = data.cartBreakupDetailedItemBlocks,
                cartBreakupSummaryItemBlocks = data.cartBreakupSummaryItemBlocks,
                cartBreakupDetailedTitleHeader = data.cartBreakupDetailedTitleHeader,
                cartBreakupSummaryTitleHeader = data.cartBreakupSummaryTitleHeader,
                cartBreakupDefaultSelection = data.cartBreakupDefaultSelection,
                savingsAmount = data.cartBreakup.savedAmount,
                bottomSheetCta = data.cartBreakupExplanation.linkText,
                onBreakupToggled = onBreakupToggled,
                onBottomSheetCtaClick = onBottomSheetCtaClick,
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    onCartBreakupHeightChange(coordinates.size.height.toFloat())
                }
            )
        }
    }
    // The background is fixed to white whatever the theme, while the border takes the theme's
    // backgroundDark colour.
    Card(shape = cornerShape, backgroundColor = Color.White, border = border, content = content)
}
