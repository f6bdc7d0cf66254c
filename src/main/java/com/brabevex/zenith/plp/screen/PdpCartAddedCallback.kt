/*
 * Reports a finished add-to-cart. When given any CartResponse, it shows a long "Added to cart"
 * toast and logs an added-to-cart event tagged "UNLMTD PDP" with the product id and category.
 */
package com.brabevex.zenith.plp.screen

import android.content.Context
import android.widget.Toast
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.catalogue.PdpResponse
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.ui.UiState

class PdpCartAddedCallback(
    private val context: Context,
    private val pdpData: UiState.Success<PdpResponse>,
    private val category: String,
): (CartResponse)->Unit {
    override fun invoke(p1: CartResponse) {
        Toast.makeText(context, "Added to cart", Toast.LENGTH_LONG).show()
        EventHelper.addedToCart("UNLMTD PDP", pdpData.data?.id, category)
    }

}
