/*
 * Applies a cart response to product tiles: when the cart reports items, each cart product's
 * quantity goes to the first tile with a matching productId, and that tile stops loading;
 * otherwise the given item's count is set to zero.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.zenith.ui.component.PlpTileData

internal class AddToCartQuantityUpdater(
    private val item: PlpTileData,
    private val items: List<PlpTileData?>
) : (CartResponse?) -> Unit {
    override fun invoke(it: CartResponse?) {
        // A null response counts as zero items, and tiles missing from cartItems keep their
        // current count.
        if ((it?.totalCartItems ?: 0) > 0) {
            it?.let {
                if (it.cartItems?.isEmpty() == true) item.count = 0
                it.cartItems?.forEach { cartProduct ->
                    items.firstOrNull { productItem -> productItem?.productId == cartProduct?.product?.productId }
                        ?.also { prod ->
                            prod.count = cartProduct?.quantity ?: 0
                        }?.also {
                            it.isLoading = false
                        }
                }
            }
        } else {
            item.count = 0
        }
    }
}
