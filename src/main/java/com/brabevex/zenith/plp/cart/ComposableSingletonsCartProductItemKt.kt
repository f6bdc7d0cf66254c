/*
 * Holds ready-made composable lambdas as shared values: a blue progress spinner, a quantity
 * control fixed at 69, and a cart item built from a default CartItemDto. Each is created once, so
 * every use gets the same instance.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.theme.unlmtdBlue1
import com.brabevex.android.zenith.network.catalogue.CartItemDto

object ComposableSingletonsCartProductItemKt {

    /**
     * The receiver is AnimatedVisibilityScope, so this can only run as content of an
     * AnimatedVisibility block.
     */
    internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(Modifier, unlmtdBlue1)
    }

    /**
     * The click handlers do nothing, so the quantity passed in stays 69.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        QuantityModifierCartItem(itemQuantity = 69, onIncrementClick = {}, onDecrementClick = {})
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        var item: CartItemDto = CartItemDto()
        var listener: ProductModifierListener = object : ProductModifierListener {
            override fun onIncrement(item: CartItemDto) {
                TODO("Not yet implemented")
            }

            override fun onDecrement(item: CartItemDto) {
                TODO("Not yet implemented")
            }

            override fun onDelete(item: CartItemDto) {
                TODO("Not yet implemented")
            }
        }
        CartProductItem(listener = listener, data = item)
    }
}
