/*
 * Wraps the activity as a plain (String, Any?, String?) -> Unit function value and passes all
 * three arguments through unchanged.
 */
package com.brabevex.android.cart

/**
 * Forwards add-on add-to-cart requests to CartActivity.addToCartFromAddOns.
 */
class AddOnsAddToCartFunction(
    private val activity: CartActivity
) : (String, Any?, String?) -> Unit {
    override fun invoke(id: String, type: Any?, operation: String?) {
        activity.addToCartFromAddOns(id, type, operation)
    }
}
