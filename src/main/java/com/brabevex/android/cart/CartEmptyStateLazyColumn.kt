/*
 * Adds a sticky cart top bar as the header of a lazy list and forwards its wishlist, back and
 * city-change clicks to the constructor callbacks. Because it is a LazyListScope function object,
 * it can be passed directly as list content.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CartEmptyStateLazyColumn(
    private val onWishListClicked: () -> Unit,
    private val onBackClick: () -> Unit,
    private val onCityChangeClicked: () -> Unit,
    private val pinCode: String?
) : (LazyListScope) -> Unit {
    /**
     * stickyHeader is experimental foundation API and needs this opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.stickyHeader {
            // A null pinCode reaches the top bar as an empty location.
            CartTopBar(
                onWishListClicked = { onWishListClicked() },
                onClick = { onBackClick() },
                onCityChangeClicked = { onCityChangeClicked() },
                location = pinCode.orEmpty(),
                modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 32.dp)
            )
        }
    }
}
