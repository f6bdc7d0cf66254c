/*
 * Provides two themed composables for a rented cart item, a plain one and an Oos variant. Each
 * wraps its content in AgoraTheme with the given ThemeType, then an AgoraSurface carrying the
 * caller's modifier, and forwards the item and click handlers to a content composable. The Oos
 * variant also owns a remembered open flag and passes recommended products keyed by string, with a
 * replace handler that takes a RelatedProduct rather than the cart item.
 */
package com.brabevex.android.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.util.AgoraTheme
import com.brabevex.android.widget.CartAddOnItem
import com.brabevex.android.widget.CartRentItem

/**
 * Defaults to no recommended items and the generic theme; the optional replace handler receives
 * the cart item itself.
 */
@Composable
fun CartRentItem(
    itemData: CartRentItem,
    hasRecommendedItems: Boolean = false,
    onRemoveClick: (itemData: CartRentItem) -> Unit,
    onNotifyClick: (itemData: CartRentItem) -> Unit,
    onAddOnsClick: (List<CartAddOnItem>) -> Unit,
    onReplaceItemClick: ((itemData: CartRentItem) -> Unit)? = null,
    onCartImageClick: (String) -> Unit,
    cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
) {
    AgoraTheme(themeType = type) {
        AgoraSurface(modifier = modifier) {
            // Arguments are positional, so their order must match CartRentItemContent's parameter
            // list exactly.
            CartRentItemContent(
                itemData,
                onCartImageClick,
                cartRentItemModifierClickListener,
                hasRecommendedItems,
                onRemoveClick,
                onReplaceItemClick,
                onAddOnsClick,
            )
        }
    }
}

/**
 * Recommendations default to null, and the optional replace handler receives the chosen
 * RelatedProduct rather than the cart item.
 */
@Composable
fun CartOosRentItem(
    itemData: CartRentItem,
    recommendedList: Map<String, List<RelatedProduct>>? = null,
    onRemoveClick: (itemData: CartRentItem) -> Unit,
    onNotifyClick: (itemData: CartRentItem) -> Unit,
    onAddOnsClick: (List<CartAddOnItem>) -> Unit,
    onReplaceItemClick: ((itemData: RelatedProduct) -> Unit)? = null,
    onCartImageClick: (String) -> Unit,
    cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
) {
    // Starts closed and survives recomposition; the same state object goes to the content, so
    // toggling it there updates this item's open flag.
    val isOpen = remember { mutableStateOf(false) }
    AgoraTheme(themeType = type) {
        AgoraSurface(modifier = modifier) {
            // Positional arguments again, so this order must match CartOosRentItemContent's
            // parameters.
            CartOosRentItemContent(
                itemData,
                isOpen,
                onCartImageClick,
                cartRentItemModifierClickListener,
                onRemoveClick,
                recommendedList,
                onReplaceItemClick,
                onAddOnsClick,
            )
        }
    }
}
