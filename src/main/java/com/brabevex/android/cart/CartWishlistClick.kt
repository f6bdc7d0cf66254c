package com.brabevex.android.cart

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Passes the tapped cart item to onWishlistClick and then closes the bottom sheet. hide suspends,
 * so it is launched in scope and runs after the callback.
 */
class CartWishlistClick(
    private val onWishlistClick: (CartGenericItem) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : (CartGenericItem) -> Unit {
    override fun invoke(cartItem: CartGenericItem) {
        onWishlistClick(cartItem)
        scope.launch { sheetState.hide() }
    }
}
