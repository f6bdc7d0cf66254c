/*
 * Shows the product-count row for the cart, taking the count from rent or buy data depending on
 * the cart type.
 */
package com.brabevex.android.cart.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.cart.components.SelectProductsRow

class CartVasSelectProducts(
    private val cartType: String,
    private val cartData: CartScreenData?
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp)
        // Only the exact string "Rent" picks rent data; any other value, even "rent", reads buy
        // data. A null cart or section shows 0.
        val count = if (cartType == "Rent")
            cartData?.rentData?.numberOfCartItems
        else
            cartData?.buyData?.numberOfCartItems
        SelectProductsRow(productCount = count ?: 0, modifier = modifier)
    }
}
