/*
 * Two composables draw a cart entry inside the given theme and a surface, passing their callbacks
 * down to content composables. CartBuyItem handles a regular line, and CartOosBuyItem handles one
 * with a recommendation map keyed by String. Only CartOosBuyItem keeps local state, a boolean
 * flag.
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
import com.brabevex.android.widget.CartBuyItem

/**
 * Arguments reach CartBuyItemContent by position, so this order must match that function's
 * parameter list.
 */
@Composable
fun CartBuyItem(
    itemData: CartBuyItem,
    hasRecommendedItems: Boolean = false,
    onRemoveClick: (CartBuyItem) -> Unit,
    onNotifyClick: (CartBuyItem) -> Unit,
    onCartImageClick: (String) -> Unit,
    onReplaceItemClick: ((CartBuyItem) -> Unit)? = null,
    onAddOnsClick: (List<CartAddOnItem>) -> Unit,
    cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
) {
    // The theme encloses the surface, so the surface and content are composed under the theme for
    // type, GENERIC by default.
    AgoraTheme(themeType = type) {
        AgoraSurface(
            modifier = modifier
        ) {
            CartBuyItemContent(
                itemData,
                onCartImageClick,
                hasRecommendedItems,
                cartBuyItemModifierClickListener,
                onRemoveClick,
                onReplaceItemClick,
                onAddOnsClick
            )
        }
    }
}

/**
 * Here the replace callback receives a RelatedProduct rather than the cart item, and a null
 * recommendedList is passed on as it is.
 */
@Composable
fun CartOosBuyItem(
    itemData: CartBuyItem,
    recommendedList: Map<String, List<RelatedProduct>>? = null,
    onRemoveClick: (CartBuyItem) -> Unit,
    onNotifyClick: (CartBuyItem) -> Unit,
    onCartImageClick: (String) -> Unit,
    onReplaceItemClick: ((RelatedProduct) -> Unit)? = null,
    onAddOnsClick: (List<CartAddOnItem>) -> Unit,
    cartBuyItemModifierClickListener: CartBuyItemModifierClickListener,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC,
) {
    // The remembered flag starts false and persists across recompositions; the MutableState object
    // itself is passed down so the content can read and set it.
    val isOpen = remember {
        mutableStateOf(false)
    }
    AgoraTheme(themeType = type) {
        AgoraSurface(
            modifier = modifier
        ) {
            CartOosBuyItemContent(
                itemData,
                isOpen,
                onCartImageClick,
                cartBuyItemModifierClickListener,
                onRemoveClick,
                recommendedList,
                onReplaceItemClick,
                onAddOnsClick
            )
        }
    }
}
