package com.brabevex.android.cart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.util.AgoraTheme

/**
 * Shows one value-added-service cart item. Clicking the card or its text both call onCardClick
 * with this item's data.
 */
@Composable
fun VasCartItem(
    data: CartVasItemData,
    onCardClick: (CartVasItemData) -> Unit,
    modifier: Modifier = Modifier,
    type: ThemeType = ThemeType.GENERIC
) {
    // The theme chosen by type wraps the whole item and defaults to GENERIC.
    AgoraTheme(theme = type) {
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            AgoraTheme(theme = type) {
                // Both click handlers pass the same data, so a caller cannot tell a card click
                // from a text click.
                VasCartItemContent(
                    modifier = modifier,
                    data = data,
                    onClick = VasCartItemClick(onCardClick, data),
                    onTextClick = VasCartItemTextClick(onCardClick, data)
                )
            }
        }
    }
}

/**
 * Design-time preview with fixed sample values; its click callback does nothing.
 */
@ThemePreviews
@Composable
private fun CartVasPreview() {
    AgoraTheme {
        VasCartItem(
            data = CartVasItemData(
                uid = "dummyUid",
                title = "Long Lasting Companion",
                mrp = "₹ 200",
                mrpDiscount = "90",
                price = "₹ 200",
                left = true,
                rangeDescription = "12-24 months",
                image = "",
                id = "cartUid",
                productId = "productUid",
                brandId = 10,
                brandName = "Heavy Name",
                brandLogoImage = "",
                quantity = 10,
                vas_selected_details = emptyList(),
                configuration_style = "chair",
                packagePriceData = CartPackagePriceData(
                    title = "2/6 Years",
                    originalPrice = 1000,
                    price = 0,
                    priceToDisplay = "5999",
                    vendorPrice = 1000,
                    isSelectedOption = true,
                )
            ),
            modifier = Modifier,
            onCardClick = {}
        )
    }
}
