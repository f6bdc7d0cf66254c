/*
 * After a successful removal, logs a product-removed event with a fixed screen name, the clicked
 * tile's product id and the currently selected category. It then shows a short success toast and
 * does not use the response.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.ui.component.PlpTileData

internal class RemoveFromCartSuccessHandler(
    private val clickedItem: PlpTileData,
    private val context: android.content.Context,
    private val selectedCategory: androidx.compose.runtime.MutableState<String>,
) : (com.brabevex.android.zenith.network.catalogue.CartResponse) -> Unit {
    override fun invoke(it: com.brabevex.android.zenith.network.catalogue.CartResponse) {
        com.brabevex.zenith.helper.EventHelper.productRemovedFromCart(
            screenName = "UNLMTD PLP",
            productId = clickedItem.productId,
            productCategory = selectedCategory.value,

        )
        android.widget.Toast
            .makeText(context, "Product removed from cart successfully!", android.widget.Toast.LENGTH_SHORT)
            .show()
    }
}
