/*
 * Logs the VAS edit page opening through the activity parameter, with the cart type lowercased and
 * an empty string for a null vasKey. A null dto or cart logs nothing.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.CartDataDto

internal suspend fun CartActivity.logVasEditPage(
    dto: CartDataDto?,
    activity: CartActivity,
    cartType: String,
    vasKey: String?
) {
    dto?.cart?.let {
        val cartType = cartType.lowercase()
        activity.logVasEditPageOpened(cartType, it, "Cart Page", vasKey ?: "")
    }
}
