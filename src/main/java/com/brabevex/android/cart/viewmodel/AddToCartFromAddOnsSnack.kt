/*
 * Pushes an add-to-cart response's data into app state, then invokes the optional callback.
 */
package com.brabevex.android.cart.viewmodel

import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.util.DataWrapper

internal fun addToCartFromAddOnsSnack(
    appState: AgoraAppState?,
    addToCartResponse: DataWrapper<CartDataDto>,
    successCallBack: (() -> Unit)?
) {
    appState?.updateCartState(addToCartResponse.data)
    // Runs even when appState is null or the response failed.
    successCallBack?.invoke()
}
