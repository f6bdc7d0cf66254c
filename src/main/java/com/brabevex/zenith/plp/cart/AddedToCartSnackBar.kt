/*
 * Shows a fixed "Added to cart" snack bar for any cart response, whatever it contains.
 */
package com.brabevex.zenith.plp.cart

import com.brabevex.android.zenith.network.catalogue.CartResponse

class AddedToCartSnackBar(private val showSnackBar: (String) -> Unit) : (CartResponse) -> Unit {
    override fun invoke(response: CartResponse) {
        showSnackBar.invoke("Added to cart")
    }
}
