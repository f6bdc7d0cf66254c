/*
 * Shows a fixed short success toast when a cart response arrives, and ignores the response itself,
 * including a null one.
 */
package com.brabevex.zenith.plp.screen

internal class AddToCartSuccessToast(
    private val context: android.content.Context,
) : (com.brabevex.android.zenith.network.catalogue.CartResponse?) -> Unit {
    override fun invoke(response: com.brabevex.android.zenith.network.catalogue.CartResponse?) {
        android.widget.Toast
            .makeText(context, "Product added to cart successfully!", android.widget.Toast.LENGTH_SHORT)
            .show()
    }
}
