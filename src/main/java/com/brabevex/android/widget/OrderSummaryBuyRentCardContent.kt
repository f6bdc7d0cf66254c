/*
 * Renders the buy and rent sections of an order summary as two composable content classes, each
 * implementing a composable function type that takes an AnimatedVisibilityScope, so an instance
 * can be passed directly as content. Each reads its half of OrderSummaryScreenData (buyData or
 * rentData) and stacks three parts top to bottom inside a white bordered card: the cart items, an
 * offers card and, if present, a VAS widget. Every user action is forwarded to a constructor
 * callback. Clicked items are first converted with toGenericCartItem, so callers receive a
 * CartGenericItem whether the item was bought or rented.
 */
package com.brabevex.android.widget

import com.brabevex.android.cart.mapper.toGenericCartItem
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
import com.brabevex.android.component.CartRentItem
import com.brabevex.android.component.CartRentItemModifierClickListener
// BUSINESS CONTEXT: The content of the card that lists the buy items, the buy offers and the VAS widget
internal class OrderSummaryBuyItemsContent(
    private val data: OrderSummaryScreenData,
    private val recommendedList: Map<String, List<RelatedProduct>>?,
    private val onRemoveBuyItemClick: (CartGenericItem) -> Unit,
    private val onReplaceItemClick: (CartGenericItem) -> Unit,
    private val onAddOnsClick: (List<CartAddOnItem>) -> Unit,
    private val cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    private val onBuyOffersClick: () -> Unit,
    private val onRemoveOfferClick: (String) -> Unit,
    private val onBuyVasClick: (VasWidgetData?, CartVasItemData) -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    /**
     * The scope argument is never read; it exists only so the class matches the function type it
     * implements. Everything inside the card depends on data.buyData, so when it is null only the
     * empty bordered card is drawn.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Card(
            shape = RectangleShape,
            backgroundColor = Color.White,
            border = BorderStroke(1.dp, AgoraTheme.colors.backgroundDark),
        ) {
            // Children carry 24dp start, end and bottom padding with 0dp top, so the gap between
            // stacked parts comes only from each part's bottom padding.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Null entries in cartItems are skipped. The remove and replace lambdas are
                // wrapped in remember, keyed on the outer callback, so the same lambda instance is
                // reused across recompositions until that callback changes.
                data.buyData?.cartItems?.forEach { buyItem ->
                    buyItem?.let { item ->
                        CartBuyItem(
                            itemData = item,
                            // an item is marked as recommended when related products exist for its permalink
                            hasRecommendedItems = !recommendedList?.get(item.permalink).isNullOrEmpty(),
                            onRemoveClick = remember(onRemoveBuyItemClick) {
                                { removed: CartBuyItem -> onRemoveBuyItemClick(removed.toGenericCartItem()) }
                            },
                            onNotifyClick = {},
                            onCartImageClick = {},
                            onReplaceItemClick = remember(onReplaceItemClick) {
                                { replaced: CartBuyItem -> onReplaceItemClick(replaced.toGenericCartItem()) }
                            },
                            onAddOnsClick = onAddOnsClick,
                            cartBuyItemModifierClickListener = cartBuyItemModifierClickListener,
                            modifier = Modifier.padding(
                                start = 24.dp, end = 24.dp, bottom = 24.dp, top = 0.dp
                            )
                        )
                    }
                }

                // The offers card is shown whenever buyData exists, even when numberOfOffers is
                // zero. Removal always reports the fixed tag "BUY" rather than an offer id, so the
                // receiver of onRemoveOfferClick tells the buy section from the rent section by
                // that string.
                data.buyData?.let {
                    OffersAndDiscountCard(
                        appliedOfferData = it.appliedOfferData,
                        offerCount = it.numberOfOffers,
                        onClick = onBuyOffersClick,
                        onRemoveOfferClick = remember(onRemoveOfferClick) {
                            { onRemoveOfferClick("BUY") }
                        },
                        modifier = Modifier.padding(
                            start = 24.dp, end = 24.dp, bottom = 24.dp, top = 0.dp
                        )
                    )
                }
                // The VAS widget is added only when vasData is present. Its click handler passes
                // data.buyData.vasData together with the tapped item to onBuyVasClick, whose first
                // parameter is declared nullable.
                if (data.buyData?.vasData != null) {
                    VasCartWidget(
                        data = data.buyData.vasData,
                        onClick = { vasItem -> onBuyVasClick(data.buyData.vasData, vasItem) },
                        modifier = Modifier.padding(
                            start = 24.dp, end = 24.dp, bottom = 24.dp, top = 0.dp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Rent counterpart of the buy content: same card, padding and part order, but it reads
 * data.rentData and reports offer removal with "RENT". Unlike the buy version, its item callbacks
 * are plain lambdas rebuilt on every recomposition, and onRentVasClick takes a non-null
 * VasWidgetData captured from the let below.
 */
@Suppress("FunctionNaming")
internal class OrderSummaryRentItemsContent(
    private val data: OrderSummaryScreenData,
    private val recommendedList: Map<String, List<RelatedProduct>>?,
    private val onRemoveRentalItemClick: (CartGenericItem) -> Unit,
    private val onAddOnsClick: (List<CartAddOnItem>) -> Unit,
    private val onReplaceItemClick: (CartGenericItem) -> Unit,
    private val cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    private val onRentOffersClick: () -> Unit,
    private val onRemoveOfferClick: (String) -> Unit,
    private val onRentVasClick: (VasWidgetData, CartVasItemData) -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * p1 is unused. When rentData is null, only the bordered card with an empty column remains.
     */
    @Composable
    @Suppress("LongMethod")
    override fun invoke(p1: AnimatedVisibilityScope) {
        Card(
            border = BorderStroke(width = 1.dp, color = AgoraTheme.colors.backgroundDark),
            shape = RectangleShape,
            backgroundColor = Color.White,

        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                /**
                 * Rent Item Widget
                 */
                data.rentData?.cartItems?.forEach { rentItem ->
                    if (rentItem != null) {
                        // A null map and a permalink missing from the map both give null here.
                        val recommendedProducts = recommendedList?.get(rentItem.permalink)

                        // True only for a non-empty list: null gives false, an empty list gives
                        // false, and a list with one product gives true. This matches the
                        // isNullOrEmpty check used for buy items.
                        val hasRequiredProduct =
                            !(recommendedProducts == null || recommendedProducts.isEmpty())

                        // Remove and replace clicks convert the CartRentItem with
                        // toGenericCartItem before forwarding. Notify and image clicks are given
                        // empty lambdas, so they do nothing here.
                        CartRentItem(
                            itemData = rentItem,
                            hasRecommendedItems = hasRequiredProduct,
                            onRemoveClick = { onRemoveRentalItemClick(it.toGenericCartItem()) },
                            onNotifyClick = {},
                            onAddOnsClick = onAddOnsClick,
                            onReplaceItemClick = { onReplaceItemClick(it.toGenericCartItem()) },
                            onCartImageClick = {},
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
                        offerCount = rentAcitivityData.numberOfOffers,
                        onClick = onRentOffersClick,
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
                        data = vasWidgetData,
                        onClick = { vasItem -> onRentVasClick(vasWidgetData, vasItem) },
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
