/*
 * Renders the cart top bar as a lazy-list item, wiring in the three click callbacks and the pin
 * code given at construction. Content is an extension on LazyItemScope, so it can only be called
 * from inside a lazy list item.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CartStickyHeader(
    private val onWishListClicked: () -> Unit,
    private val onBackClick: () -> Unit,
    private val onCityChangeClicked: () -> Unit,
    private val pinCode: String?
) {
    @Composable
    fun LazyItemScope.Content() {
        // Each wrapper is remembered with its callback as the key, so a new lambda is built only
        // when that callback instance changes.
        val wishListClick: () -> Unit = remember(onWishListClicked) { { onWishListClicked() } }
        val onBackIconClick: () -> Unit = remember(onBackClick) { { onBackClick() } }
        val onCityChangeClick: () -> Unit = remember(onCityChangeClicked) { { onCityChangeClicked() } }

        CartTopBar(
            onWishListClicked = wishListClick,
            onClick = onBackIconClick,
            onCityChangeClicked = onCityChangeClick,
            location = pinCode.orEmpty(),
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 8.dp,
                    end = 8.dp,
                    bottom = 12.dp
                )
        )
    }
}
