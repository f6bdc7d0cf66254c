package com.brabevex.android.cart

import androidx.appcompat.app.AppCompatActivity
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.events.Events
import com.brabevex.android.network.cart.CartDataDto

@AppDeepLink("cart", "my/offers", "cart/summary")
@WebDeepLink("cart", "my/offers", "cart/summary")
class CartActivity : AppCompatActivity() {
    /**
     * Sends the "Order Summary Loaded" analytics event built from the cart contents.
     */
    private fun logCartSummaryEvent(cartData: CartDataDto?) {
        // With no cart data, no event is sent at all. An empty cart still sends one.
        cartData ?: return

        // These are lists, not sets, so an id is added once for each item carrying the service.
        // The same product in both the buy and rent carts counts twice in the _qty fields.
        val careProgramProductIds = mutableListOf<String>()
        val flexiProductIds = mutableListOf<String>()
        cartData.cart?.buyCart?.buyCartItems?.forEach { item ->
            if (item?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                item.product?.id?.let { careProgramProductIds.add(it) }
            }
            if (item?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                item.product?.id?.let { flexiProductIds.add(it) }
            }
        }
        cartData.cart?.rentCart?.rentalCartItems?.forEach { item ->
            if (item?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                item.product?.id?.let { careProgramProductIds.add(it) }
            }
            if (item?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                item.product?.id?.let { flexiProductIds.add(it) }
            }
        }
        // A set, so a line of product shared by several items is listed once. Insertion order
        // keeps buy-cart lines ahead of rent-cart ones.
        val linesOfProducts = mutableSetOf<String>()
        cartData.cart?.buyCart?.buyCartItems?.forEach {
            it?.lineOfProduct?.let { linesOfProducts.add(it) }
        }
        cartData.cart?.rentCart?.rentalCartItems?.forEach {
            it?.lineOfProduct?.let { linesOfProducts.add(it) }
        }
        // tenure_selected averages only the non-null tenures; for example, 3 and 12 months give
        // 7.5. If every tenure is null, the average of the empty list is NaN. ncemi_displayed
        // falls back to false when eligibility is unknown.
        Events.sendEvent(
            this, "Order Summary", "Order Summary Loaded",
            hashMapOf(
                "lineofproduct" to linesOfProducts.joinToString(),
                "total_cart_value" to cartData.cart?.total?.value,
                "buy_cart_value" to cartData.cart?.buyCart?.total?.value,
                "rent_cart_value" to cartData.cart?.rentCart?.total?.value,
                "rent_products" to if (cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true) cartData.cart?.rentCart?.rentalCartItems?.joinToString {
                    "${it?.product?.name} " +
                            "(${it?.tenure} months)"
                } else null,
                "buy_products" to if (cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true) cartData.cart?.buyCart?.buyCartItems?.joinToString { "${it?.product?.name} " } else null,
                "flexi_added_products" to if (flexiProductIds.isNotEmpty()) flexiProductIds.joinToString() else null,
                "flexi_added_products_qty" to flexiProductIds.size,
                "fcp_added_products" to if (careProgramProductIds.isNotEmpty()) careProgramProductIds.joinToString() else null,
                "fcp_added_products_qty" to careProgramProductIds.size,
                "buy_offer_config" to cartData.cart?.buyCart?.appliedCoupon?.appliedCouponCode,
                "rent_offer_config" to cartData.cart?.rentCart?.appliedCoupon?.appliedCouponCode,
                "ncemi_displayed" to if (cartData.cart?.emiEligibility?.isEligible != null) cartData.cart?.emiEligibility?.isEligible else false,
                "tenure_selected" to if (cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true) cartData.cart?.rentCart?.rentalCartItems?.mapNotNull { it?.tenure }
                    ?.average() else null
            ),
            true
        )
    }
}
