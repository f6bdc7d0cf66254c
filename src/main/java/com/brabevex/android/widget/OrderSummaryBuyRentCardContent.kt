package com.brabevex.android.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.brabevex.android.component.CartBuyItem
import com.brabevex.android.component.CartBuyItemModifierClickListener
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.util.AgoraTheme

// BUSINESS CONTEXT: The content of the card that lists the buy items, the buy offers and the VAS widget
private class OrderSummaryBuyRentCardContent(
    private val data: OrderSummaryScreenData,
    private val recommendedList: Map<String, List<RelatedProduct>>?,
    private val onRemoveBuyItemClick: (CartGenericItem) -> Unit,
    private val onReplaceItemClick: (CartGenericItem) -> Unit,
    private val onAddOnsClick: (List<CartAddOnItem>) -> Unit,
    private val cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    private val onBuyOffersClick: () -> Unit,
    private val onRemoveOfferClick: (String) -> Unit,
    private val onBuyVasClick: (VasWidgetData?, CartVasItemData) -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    /**
     * Children stack top to bottom in call order: buy items, then offers, then VAS. With no
     * buyData only the bordered empty card remains.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Card(
            shape = RectangleShape,
            backgroundColor = Color.White,
            border = BorderStroke(1.dp, AgoraTheme.colors.backgroundDark),
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null buyData or null cartItems draws no item rows, and null entries inside the
                // list are skipped one by one, so the remaining items still render.
                data.buyData?.cartItems?.forEach { buyItem ->
                    buyItem?.let { item ->
                        CartBuyItem(
                            cartBuyItem = item,
                            // an item is marked as recommended when related products exist for its permalink
                            isRecommended = !recommendedList?.get(item.permalink).isNullOrEmpty(),
                            onRemoveClick = remember(onRemoveBuyItemClick) {
                                // Keying remember on the callback reuses the same remove handler
                                // across recompositions and builds a new one only when a different
                                // callback is passed in.
                                cartItemRemoveHandler(onRemoveBuyItemClick)
                            },
                            onShowBreakupClick = {},
                            onApplyClick = {},
                            onReplaceClick = remember(onReplaceItemClick) {
                                cartItemReplaceHandler(onReplaceItemClick)
                            },
                            onAddOnsClick = onAddOnsClick,
                            cartBuyItemModifierClickListener = cartBuyItemModifierClickListener,
                            modifier = Modifier.padding(
                                start = 24.dp, end = 24.dp, bottom = 24.dp, top = 0.dp
                            )
                        )
                    }
                }

                // The offers card appears whenever buyData exists, even when no offer is applied
                // or the offer count is zero.
                data.buyData?.let {
                    OffersAndDiscountCard(
                        appliedOfferData = it.appliedOfferData,
                        numberOfOffers = it.numberOfOffers,
                        onBuyOffersClick = onBuyOffersClick,
                        onRemoveOfferClick = remember(onRemoveOfferClick) {
                            // Same keyed remember as the item handlers, so the offer-remove
                            // handler changes only when onRemoveOfferClick does.
                            offerRemoveHandler(onRemoveOfferClick)
                        },
                        modifier = Modifier.padding(
                            start = 24.dp, end = 24.dp, bottom = 24.dp, top = 0.dp
                        )
                    )
                }
                // The VAS widget is drawn only when vasData is non-null, so a cart without
                // value-added services ends after the offers card.
                if (data.buyData?.vasData != null) {
                    VasCartWidget(
                        vasData = data.buyData.vasData,
                        onVasItemClick = vasItemClickHandler(onBuyVasClick, data),
                        modifier = Modifier.padding(
                            start = 24.dp, end = 24.dp, bottom = 24.dp, top = 0.dp
                        )
                    )
                }
            }
        }
    }
}
