package com.brabevex.zenith.plp.screen

import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.zenith.ui.component.PlpTileData

internal class RemoveItemFromCartUpdater(
    private val item: PlpTileData,
    private val items: List<PlpTileData>,
) : (CartResponse?) -> Unit {
    override fun invoke(response: CartResponse?) {
        response ?: return
        // A cart list without this tile's product (its last unit removed) yields no entry below,
        // so this tile is zeroed and released here; a null list leaves it unchanged.
        if (response.cartItems?.none { it?.product?.productId == item.productId } == true) {
            item.count = 0
            item.isLoading = false
        }

        // Sync each tile that is still in the cart with its cart quantity.
        response.cartItems?.forEach { cartItem ->
            items.find { it?.productId == cartItem?.product?.productId }?.let { tile ->
                tile.count = cartItem?.quantity ?: 0
                tile.isLoading = false
            }
        }
    }
}
