/*
 * Reports a finished removal. Given any CartResponse, whose contents it ignores, it shows a long
 * "Removed from cart" toast and logs a removed-from-cart event tagged "UNLMTD PDP" with the
 * product id and category.
 */
package com.brabevex.zenith.plp.screen

import android.content.Context
import android.widget.Toast
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.catalogue.PdpResponse
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.ui.UiState

class PdpCartRemovedCallback(
    private val context: Context,
    private val pdpData: UiState.Success<PdpResponse>,
    private val category: String,
): (CartResponse)->Unit{
    override fun invoke(p1: CartResponse) {
        Toast.makeText(context, "Removed from cart", Toast.LENGTH_LONG).show()
        EventHelper.productRemovedFromCart(
            "UNLMTD PDP",
            pdpData.data?.id,

            category
        )
    }
}
