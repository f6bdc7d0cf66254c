/*
 * Renders the rent section of a cart, wrapped in a theme chosen by themeType and a surface that
 * carries the caller's modifier. One expand flag is kept across recompositions and passed down
 * with the data and all callbacks to CartRentSectionBody.
 */
package com.brabevex.android.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.brabevex.android.cart.CartRentData
import com.brabevex.android.cart.components.CartVasItemData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.util.AgoraTheme

/**
 * onBreakupToggled defaults to a lambda that ignores both strings, and themeType defaults to
 * ThemeType.GENERIC.
 */
@Composable
fun CartRentSection(
    data: CartRentData,
    recommendedList: Map<String, List<RelatedProduct>>? = null,
    cartRentItemModifierClickListener: CartRentItemModifierClickListener,
    onRemoveClick: (CartRentItem) -> Unit,
    onVasClick: (VasWidgetData, CartVasItemData) -> Unit,
    onRemoveOfferClick: () -> Unit,
    onOffersClick: () -> Unit,
    onAddOnsClick: (List<CartAddOnItem>) -> Unit,
    onReplaceItemClick: ((CartRentItem) -> Unit)? = null,
    onCartImageClick: (String) -> Unit,
    onBreakupToggled: (String, String) -> Unit = {_, _ -> },
    onBottomSheetCtaClick: () -> Unit,
    onCartBreakupHeightChange: (Float) -> Unit,
    onLiquidationProgressClicked: () -> Unit,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
) {
    // remember keeps this flag across recompositions, and it starts expanded each time the section
    // enters composition. The MutableState itself, not its value, is passed down, so the body can
    // both read and change it.
    val isExpanded = remember {
        mutableStateOf(true)
    }
    AgoraTheme(themeType) {
        AgoraSurface(modifier = modifier) {
            // The body is called with these arguments, and its result is then invoked with no
            // arguments, hence the trailing (). A null recommendedList becomes an empty map and a
            // null onReplaceItemClick becomes a lambda that does nothing, so the body never
            // receives null for either.
            CartRentSectionBody(
                data = data,
                isExpanded = isExpanded,
                onOffersClick = onOffersClick,
                onRemoveOfferClick = onRemoveOfferClick,
                onCartBreakupHeightChange = onCartBreakupHeightChange,
                onBreakupToggled = onBreakupToggled,
                onBottomSheetCtaClick = onBottomSheetCtaClick,
                onLiquidationProgressClicked = onLiquidationProgressClicked,
                recommendedList = recommendedList ?: emptyMap(),
                onRemoveClick = onRemoveClick,
                onAddOnsClick = onAddOnsClick,
                onReplaceItemClick = onReplaceItemClick ?: {},
                onCartImageClick = onCartImageClick,
                cartRentItemModifierClickListener = cartRentItemModifierClickListener,
                onVasClick = onVasClick
            )()
        }
    }
}
