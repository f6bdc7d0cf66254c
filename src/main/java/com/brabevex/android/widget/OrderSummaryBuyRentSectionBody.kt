/*
 * Builds the order summary's buy/rent section as one Compose column: a buy header card with an
 * animated list of buy items, the same pair for rent, then the rent and buy cost breakups, and
 * finally the GST input. All data and callbacks are fixed in the constructor and read each time
 * invoke() composes. The two MutableState flags are passed to the header content and also drive
 * the visibility of the item lists, so a change to them shows or hides those lists. Savings, the
 * explanation link and the bottom-sheet action go on the buy breakup when it exists, otherwise on
 * the rent breakup.
 */
package com.brabevex.android.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.cart.CartGenericItem
import com.brabevex.android.cart.OrderSummaryScreenData
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.CostBreakup
import com.brabevex.android.cart.components.OrderSummaryGstSection
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.util.AgoraTheme

/**
 * Captured data lambda for the order summary screen's buy/rent content section.
 * Renders buy card, rent card, cost breakups, and GST section.
 */
internal class OrderSummaryBuyRentSectionBody(
    private val data: OrderSummaryScreenData?,
    private val onCostBreakupBottomSheetCtaClick: () -> Unit,
    private val emptyLambda: () -> Unit,
    private val onBreakupToggled: (String, String) -> Unit,
    private val isChecked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val gstinInputValue: String,
    private val gstinInputChange: (String) -> Unit,
    private val isBuyExpanded: MutableState<Boolean>,
    private val recommendedList: Map<String, List<RelatedProduct>>,
    private val onRemoveBuyItemClick: (CartGenericItem) -> Unit,
    private val onReplaceItemClick: (CartGenericItem) -> Unit,
    private val onAddOnsClick: (List<CartAddOnItem>) -> Unit,
    private val cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    private val onBuyOffersClick: () -> Unit,
    private val onRemoveOfferClick: (String) -> Unit,
    private val onBuyVasClick: (VasWidgetData, CartVasItemData) -> Unit,
    private val isRentExpanded: MutableState<Boolean>,
    private val onRemoveRentalItemClick: (CartGenericItem) -> Unit,
    private val cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    private val onRentOffersClick: () -> Unit,
    private val onRentVasClick: (VasWidgetData, CartVasItemData) -> Unit
) {

    /**
     * The operator lets a built instance be called like a composable function, so the caller
     * composes it with a plain () call.
     */
    @Composable
    operator fun invoke() {
        // The labelled content lambda lets the guards below return from the column's content
        // alone; the empty Column is still emitted when they do.
        androidx.compose.foundation.layout.Column(
            modifier = Modifier,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start,
            content = lambda@{
                // With no screen data the column stays empty and nothing inside it, GST section
                // included, is composed.
                val orderSummaryData = data ?: return@lambda
                // Comparing with true turns every null in the chain into false, so a missing
                // rentData, a null item list and an empty list all count as having no rent items.
                val hasRentData = (orderSummaryData.rentData?.cartItems?.isNotEmpty()) == true
                val hasBuyData = (orderSummaryData.buyData?.cartItems?.isNotEmpty()) == true

                // When both carts are empty the section renders nothing, even the GST input and
                // any breakup blocks that might be present.
                if (!hasRentData && !hasBuyData) return@lambda

                // Buy card
                val buyItemCount = orderSummaryData.buyData?.cartItems?.size ?: 0
                // Matches hasBuyData: the null-safe size falls back to 0, so only a non-empty buy
                // list gets the card.
                if (buyItemCount > 0) {
                    // Only the top corners are rounded here, while the rent card below uses a
                    // plain rectangle.
                    androidx.compose.material.Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(
                            topStart = 20.dp, topEnd = 20.dp,
                            bottomStart = 0.dp, bottomEnd = 0.dp
                        ),
                        backgroundColor = AgoraTheme.colors.brandContainerLight,
                        border = androidx.compose.foundation.BorderStroke(
                            1.dp, AgoraTheme.colors.backgroundDark
                        ),
                        content = {
                            buyCardContent(orderSummaryData, isBuyExpanded)
                        }
                    )
                    // Reading isBuyExpanded.value during composition makes this part recompose
                    // when the flag changes. The VAS adapter passes a call on only when the widget
                    // data is non-null, because onBuyVasClick takes non-null values; calls with
                    // null widget data are dropped.
                    AnimatedVisibility(
                        visible = isBuyExpanded.value,
                        content = {
                            OrderSummaryBuyItemsContent(
                                orderSummaryData,
                                recommendedList,
                                onRemoveBuyItemClick,
                                onReplaceItemClick,
                                onAddOnsClick,
                                cartBuyItemModifierClickListener,
                                onBuyOffersClick,
                                onRemoveOfferClick,
                                { vasWidgetData: VasWidgetData?, vasItem: CartVasItemData -> if (vasWidgetData != null) onBuyVasClick(vasWidgetData, vasItem) }
                            )(this)
                        }
                    )
                }

                // Rent card
                val rentItemCount = orderSummaryData.rentData?.cartItems?.size ?: 0
                // Same rule as the buy card: the rent header and list appear only when the rent
                // cart has at least one item.
                if (rentItemCount > 0) {
                    androidx.compose.material.Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = androidx.compose.ui.graphics.RectangleShape,
                        backgroundColor = AgoraTheme.colors.brandContainerLight,
                        border = androidx.compose.foundation.BorderStroke(
                            1.dp, AgoraTheme.colors.backgroundDark
                        ),
                        content = {
                            rentCardContent(orderSummaryData, isRentExpanded)
                        }
                    )
                    // Unlike the buy list, onRentVasClick is passed as is, and add-ons comes
                    // before replace in the arguments. These positions must match
                    // OrderSummaryRentItemsContent's own parameter order.
                    AnimatedVisibility(
                        visible = isRentExpanded.value,
                        content = {
                            OrderSummaryRentItemsContent(
                                orderSummaryData,
                                recommendedList,
                                onRemoveRentalItemClick,
                                onAddOnsClick,
                                onReplaceItemClick,
                                cartRentItemModifierClickListener,
                                onRentOffersClick,
                                onRemoveOfferClick,
                                onRentVasClick
                            )(this)
                        }
                    )
                }

                // Rent cost breakup
                val breakup = orderSummaryData.orderSummaryBreakup
                // Either block list being non-empty is enough to show the rent breakup; headers
                // are passed even if one of the lists is empty.
                val hasRentBreakup = breakup.rentBreakupDetailedItemBlocks.isNotEmpty() ||
                    breakup.rentBreakupSummaryItemBlocks.isNotEmpty()
                // The rent breakup is drawn above the buy breakup, whichever cart is larger.
                if (hasRentBreakup) {
                    CostBreakup(
                        cartBreakupDetailedItemBlocks = breakup.rentBreakupDetailedItemBlocks,
                        cartBreakupSummaryItemBlocks = breakup.rentBreakupSummaryItemBlocks,
                        cartBreakupDetailedTitleHeader = breakup.rentBreakupDetailedTitleHeader,
                        cartBreakupSummaryTitleHeader = breakup.rentBreakupSummaryTitleHeader,
                        cartBreakupDefaultSelection = breakup.cartBreakupDefaultSelection,
                        savingsAmount = if (breakup.buyBreakupDetailedItemBlocks.isEmpty() &&
                            breakup.buyBreakupSummaryItemBlocks.isEmpty()) {
                            // Savings go here only when there is no buy breakup. For example, a
                            // rent-only order with rent blocks shows totalSavedAmount here, while
                            // an order with both kinds gets null here and shows the savings once,
                            // on the buy breakup.
                            orderSummaryData.totalSavedAmount
                        } else {
                            null
                        },
                        bottomSheetCta = if (breakup.buyBreakupDetailedItemBlocks.isEmpty() &&
                            breakup.buyBreakupSummaryItemBlocks.isEmpty()) {
                            // The explanation link follows the same rule as the savings, so only
                            // one breakup on the screen carries it.
                            breakup.cartBreakupExplanation.linkText
                        } else {
                            null
                        },
                        onBreakupToggled = onBreakupToggled,
                        onBottomSheetCtaClick = if (breakup.buyBreakupDetailedItemBlocks.isEmpty() &&
                            breakup.buyBreakupSummaryItemBlocks.isEmpty()) {
                            // With no buy breakup, this breakup owns the bottom-sheet action.
                            onCostBreakupBottomSheetCtaClick
                        } else {
                            // When the buy breakup exists, it owns the action, and this one gets
                            // emptyLambda, so a click here does nothing.
                            emptyLambda
                        }
                    )
                }

                // Buy cost breakup
                val hasBuyBreakup = breakup.buyBreakupDetailedItemBlocks.isNotEmpty() ||
                    breakup.buyBreakupSummaryItemBlocks.isNotEmpty()
                // Shown when either buy block list is non-empty, independent of the rent check
                // above.
                if (hasBuyBreakup) {
                    // The buy breakup always gets the savings amount, the link text and the real
                    // bottom-sheet callback. Both breakups share cartBreakupDefaultSelection and
                    // onBreakupToggled, and the GST section after them is always composed once
                    // either cart has items.
                    CostBreakup(
                        cartBreakupDetailedItemBlocks = breakup.buyBreakupDetailedItemBlocks,
                        cartBreakupSummaryItemBlocks = breakup.buyBreakupSummaryItemBlocks,
                        cartBreakupDetailedTitleHeader = breakup.buyBreakupDetailedTitleHeader,
                        cartBreakupSummaryTitleHeader = breakup.buyBreakupSummaryTitleHeader,
                        cartBreakupDefaultSelection = breakup.cartBreakupDefaultSelection,
                        savingsAmount = orderSummaryData.totalSavedAmount,
                        bottomSheetCta = breakup.cartBreakupExplanation.linkText,
                        onBreakupToggled = onBreakupToggled,
                        onBottomSheetCtaClick = onCostBreakupBottomSheetCtaClick
                    )
                }

                // GST section
                OrderSummaryGstSection(
                    isChecked = isChecked,
                    onCheckedChange = onCheckedChange,
                    gstinInputValue = gstinInputValue,
                    gstinInputChange = gstinInputChange,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        )
    }
}
