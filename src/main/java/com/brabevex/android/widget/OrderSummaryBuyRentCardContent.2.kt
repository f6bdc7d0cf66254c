package com.brabevex.android.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.CartGenericItem
import com.brabevex.android.cart.OrderSummaryScreenData
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasCartWidget
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.component.CartRentItem
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.util.AgoraTheme

/**
 * Implements the composable-lambda type with an AnimatedVisibilityScope receiver, so an instance
 * can be passed directly as animated-visibility content.
 */
@Suppress("FunctionNaming")
internal class OrderSummaryBuyRentCardContent(
    private val data: OrderSummaryScreenData,
    private val recommendedList: Map<String, List<RelatedProduct>>?,
    private val onRemoveRentalItemClick: (CartGenericItem) -> Unit,
    private val onAddOnsClick: (List<CartAddOnItem>) -> Unit,
    private val onReplaceItemClick: (CartGenericItem) -> Unit,
    private val cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    private val onRentOffersClick: () -> Unit,
    private val onRemoveOfferClick: (String) -> Unit,
    private val onRentVasClick: (VasWidgetData, CartVasItemData) -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    /**
     * The scope parameter is not read. Nothing here depends on the animation state.
     */
    @Composable
    @Suppress("LongMethod")
    override fun invoke(p1: AnimatedVisibilityScope) {
        // A square card with a 1dp border groups all rent sections into one block.
        Card(
            border = BorderStroke(width = 1.dp, color = AgoraTheme.colors.backgroundDark),
            shape = RectangleShape,
            backgroundColor = Color.White,

        ) {
            // Sections render in a fixed order: rent items, offers, then VAS. With no rentData the
            // column stays empty. The offers card appears whenever rentData exists, and its remove
            // action always passes "RENT".
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                /**
                 * Rent Item Widget
                 */
                data.rentData?.cartItems?.forEach { rentItem ->
                    if (rentItem != null) {
                        // Recommendations are keyed by the item's permalink. A null map gives null
                        // rather than failing.
                        val recommendedProducts = recommendedList?.get(rentItem.permalink)

                        // True only when the list exists and has at least one product. A null map,
                        // a missing key and an empty list all give false.
                        val hasRequiredProduct =
                            !(recommendedProducts == null || recommendedProducts.isEmpty())

                        // Each row gets bottom padding only, so 24dp gaps between rows come from
                        // the row above. Null entries in cartItems are skipped.
                        CartRentItem(
                            data = rentItem,
                            hasRequiredProduct = hasRequiredProduct,
                            onRemoveItemClick = { onRemoveRentalItemClick(it) },
                            onConfirmClick = { item ->
                                item.stableSelectedItems
                            }, // Stable Select Items
                            onAddOnClick = onAddOnsClick,
                            onReplaceItemClick = { onReplaceItemClick(it) },
                            onModifierClick = { },
                            cartRentItemModifierClickListener = cartRentItemModifierClickListener,
                            modifier = Modifier.padding(
                                start = 24.dp,
                                end = 24.dp,
                                top = 0.dp,
                                bottom = 24.dp
                            )
                        )
                    }
                }
                /**
                 * Offer Applied Widget
                 */
                data.rentData?.let { rentAcitivityData ->
                    OffersAndDiscountCard(
                        appliedOfferData = rentAcitivityData.appliedOfferData,
                        numberOfOffers = rentAcitivityData.numberOfOffers,
                        onRentOffersClick = onRentOffersClick,
                        onRemoveOfferClick = { onRemoveOfferClick("RENT") },
                        modifier = Modifier.padding(
                            start = 24.dp,
                            end = 24.dp,
                            top = 0.dp,
                            bottom = 24.dp
                        )
                    )
                }
                /**
                 * Vas Widget
                 */
                data.rentData?.vasData?.let { vasWidgetData ->
                    VasCartWidget(
                        vasData = vasWidgetData,
                        onVasItemClick = { vasItem -> onRentVasClick(vasWidgetData, vasItem) },
                        modifier = Modifier.padding(
                            start = 24.dp,
                            end = 24.dp,
                            top = 0.dp,
                            bottom = 24.dp
                        )
                    )
                }
            }
        }
    }
}
