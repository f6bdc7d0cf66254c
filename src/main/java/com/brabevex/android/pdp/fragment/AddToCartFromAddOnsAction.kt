/*
 * Runs after an add-on is added to the cart. It first fires the caller's success callback. Then,
 * only while the fragment has a context, it sends an analytics event describing the product and
 * the widget it came from.
 */
package com.brabevex.android.pdp.fragment

import android.content.Context
import com.brabevex.android.events.Events
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.util.Const

internal class AddToCartFromAddOnsAction(
    private val successCallback: () -> Unit,
    private val fragment: PdpMainFragment,
    private val product: ProductTile5Dto,
    private val widgetName: String
) : (() -> Unit) {

    override fun invoke() {
        successCallback()
        fragment.context?.let {
            // Rental products report their monthly rental as the final price, and every other line
            // reports the base price. A missing value is sent as null.
            val finalPrice = if (product.lineOfProduct == Const.ProductGroup.RENT.value) {
                product.pricing?.monthlyRental?.value
            } else {
                product.pricing?.basePrice?.value
            }
            Events.sendEvent(
                context = it,
                screenName = "Product Details Page",
                eventName = "Product Added to Cart",
                attributes = hashMapOf(
                    "product_id" to product.id,
                    "lineofproduct" to product.lineOfProduct,
                    "final_price" to finalPrice,
                    "discount_ratio" to product.pricing?.discount?.value,
                    "strike_price" to product.pricing?.strikePrice?.value,
                    "widget_name" to widgetName
                )
            )
        }
    }
}
