/*
 * Confirms a cart addition with a long "Added to cart" toast, then logs an added-to-cart event
 * tagged "UNLMTD PDP" with the product id and category.
 */
package com.brabevex.zenith.plp.screen

import android.content.Context
import android.widget.Toast
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.catalogue.PdpResponse
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.ui.UiState

@Suppress("UNCHECKED_CAST")
internal class PdpAddedToCartHandler(
    private val context: Context,
    private val pdpData: UiState.Success<PdpResponse>,
    private val category: String,
) : Function1<CartResponse?, Unit> {

    override fun invoke(it: CartResponse?) {
        Toast.makeText(context, "Added to cart", Toast.LENGTH_LONG).show()
        // The product id is passed as null when pdpData holds no data.
        EventHelper.addedToCart(
            "UNLMTD PDP",
            pdpData.data?.id,

            category,
        )
    }

}
