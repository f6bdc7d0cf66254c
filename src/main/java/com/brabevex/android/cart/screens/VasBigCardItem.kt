/*
 * Renders one lazy list item as a big VAS card for the given page index, with 12 dp of horizontal
 * padding.
 */
package com.brabevex.android.cart.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.components.VasBigCard

@Composable
internal fun LazyItemScope.VasBigCardItem(cartData: CartScreenData?, cartType: String, page: Int) {
    // If getVasItem returns null for this page, nothing is emitted and the item stays empty.
    getVasItem(cartData, cartType, page)?.let { vasPageItem ->
        VasBigCard(vasPageItem, Modifier.padding(horizontal = 12.dp))
    }
}
