/*
 * Draws the buy-side cart as one bordered card whose column stacks, in order, an optional
 * liquidation progress banner, one row per non-null cart item, an optional value-added-services
 * widget, the offers card and the cost breakup. The class receives the cart data, the
 * recommended-products map and every callback at construction, and Content only reads them,
 * handing each callback to the child composable that fires it. Content is an extension on
 * AnimatedVisibilityScope, so it can be called only inside an animated-visibility block. The cost
 * breakup sends its measured height back through onCartBreakupHeightChange whenever it is
 * positioned.
 */
package com.brabevex.android.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.CartBuyData
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.CostBreakup
import com.brabevex.android.cart.components.VasCartWidget
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.component.CartBuyItem
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.liquidation_flow.components.LiquidationProgressComponent
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.util.AgoraTheme

/**
 * Two callbacks are nullable: a null onLiquidationProgressClicked turns the banner tap into a
 * no-op, and onReplaceItemClick is passed unchanged to every item row.
 */
internal class CartBuyVisibilityContent(
    private val data: CartBuyData,
    private val onOffersClick: () -> Unit,
    private val onRemoveOfferClick: () -> Unit,
    private val onCartBreakupHeightChange: (dy: Float) -> Unit,
    private val onBreakupToggled: (selectedCtaType: String, viewType: String) -> Unit,
    private val onBottomSheetCtaClick: () -> Unit,
    private val onLiquidationProgressClicked: (() -> Unit)?,
    private val recommendedList: Map<String, List<RelatedProduct>>?,
    private val onRemoveClick: (CartBuyItem) -> Unit,
    private val onCartImageClick: (String) -> Unit,
    private val onReplaceItemClick: ((CartBuyItem) -> Unit)?,
    private val onAddOnsClick: (List<CartAddOnItem?>) -> Unit,
    private val cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    private val onVasClick: (VasWidgetData, CartVasItemData) -> Unit,
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        val border = BorderStroke(1.dp, AgoraTheme.colors.backgroundDark)
        // The top corners are square and only the bottom two are rounded by 20dp, so the card's
        // top edge stays straight.
        val shape = RoundedCornerShape(topEnd = 0.dp, topStart = 0.dp, bottomEnd = 20.dp, bottomStart = 20.dp)
        Card(
            shape = shape,
            backgroundColor = Color.White,
            border = border,
            content = {
                Column {
                    // The banner appears only when progressBar is non-null. Its message supplies
                    // the bold and secondary text, while the trailing label is fixed.
                    data.progressBar?.let {
                        Box(
                            modifier = Modifier.padding(top = 20.dp),
                            content = {
                                LiquidationProgressComponent(
                                    primaryBoldText = it.message.primary,
                                    secondaryText = it.message.secondary,
                                    trailingText = "See Products",
                                    showTrailingIcon = false,
                                    weight = 1f,
                                    progress = it.progress,
                                    onClick = { onLiquidationProgressClicked?.invoke() }
                                )
                            }
                        )
                    }
                    // Null entries in cartItems are dropped, and a null list produces no rows.
                    data?.cartItems?.filterNotNull()?.forEach {
                        // This is true only when the map holds a non-empty list under the item's
                        // permalink. A null map, a missing key and an empty list all give false.
                        val hasViewMore = recommendedList?.get(it.permalink).isNullOrEmpty()
                            .not()
                        // Every row shares the same handlers, and the notify action is wired to an
                        // empty lambda here, so tapping it does nothing.
                        CartBuyItem(
                            itemData = it,
                            hasRecommendedItems = hasViewMore,
                            onRemoveClick = onRemoveClick,
                            onNotifyClick = {},
                            onCartImageClick = onCartImageClick,
                            onReplaceItemClick = onReplaceItemClick,
                            onAddOnsClick = onAddOnsClick,
                            cartBuyItemModifierClickListener = cartBuyItemModifierClickListener,
                            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                        )
                    }

                    // The widget is skipped entirely when vasData is null. On a tap, the chosen
                    // item is paired with the whole vasData before it reaches onVasClick.
                    if (data.vasData != null) {
                        VasCartWidget(
                            data = data.vasData,
                            onClick = { vasItem ->
                                onVasClick(data.vasData, vasItem)
                            },
                            modifier = Modifier
                                .padding(24.dp)
                        )
                    }
                    // The offers card is added no matter what the data holds. It receives the
                    // applied offer and the offer count, and both tap actions go straight to the
                    // constructor callbacks.
                    OffersAndDiscountCard(
                        appliedOfferData = data.appliedOfferData,
                        offerCount = data.numberOfOffers,
                        onClick = onOffersClick,
                        onRemoveOfferClick = onRemoveOfferClick,
                        modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    )
                    // Savings and the bottom-sheet link text come from the nested cartBreakup and
                    // cartBreakupExplanation objects, while the breakup blocks, headers and
                    // default selection come from data directly.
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
                        modifier = Modifier
                            // Reports the laid-out height of the breakup section
                            .onGloballyPositioned { coordinates ->
                                onCartBreakupHeightChange(coordinates.size.height.toFloat())
                            }
                    )
                }
            }
        )
    }
}
