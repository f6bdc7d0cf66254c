/*
 * Requests cart data for the current city and pin code, falling back to city "1" and
 * Const.DEFAULT_PIN_CODE when app state or either value is null.
 */
package com.brabevex.android.cart

import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.Furlink
import com.brabevex.android.util.Const

internal fun CartActivity.loadCartData(appState: AgoraAppState?) {
    viewModel.getCartData(
        cartDataSource = Furlink.cartNetworkDataSource,
        cityId = appState?.cityId?.value?.toString() ?: "1",
        pinCode = appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
    )
}
