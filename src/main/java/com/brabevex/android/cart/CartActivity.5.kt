package com.brabevex.android.cart

import androidx.appcompat.app.AppCompatActivity
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.events.Events
import com.brabevex.android.network.cart.CartDataDto

@AppDeepLink("cart", "my/offers", "cart/summary")
@WebDeepLink("cart", "my/offers", "cart/summary")
@Suppress("detekt:TooManyFunctions")
class CartActivity : AppCompatActivity() {

    fun logCouponRemovedEvent(route: String, screenName: String, data: CartDataDto?) {
        // A null cart payload sends no event at all.
        data ?: return

        // Only the exact route "BUY" selects the buy cart; any other route reads the rent cart's
        // coupon and offers.
        val isBuyFlow = route == "BUY"

        // A missing item list counts as empty, because `isEmpty() == false` is false for null.
        val hasBuyProducts = data.cart?.buyCart?.buyCartItems?.isEmpty() == false
        val hasRentProducts = data.cart?.rentCart?.rentalCartItems?.isEmpty() == false

        if (hasBuyProducts && hasRentProducts) {
            // both buy and rent products are present
        } else if (!hasBuyProducts && hasRentProducts) {
            // only rent products are present
        }

        // Ids from both carts go into the same lists with duplicates kept, so one product can
        // appear twice. Items without a product id are skipped but still counted in the product
        // strings below.
        val fcpAddedProducts = mutableListOf<String>()
        val flexiAddedProducts = mutableListOf<String>()

        data.cart?.buyCart?.buyCartItems?.forEach { item ->
            if (item?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                item.product?.id?.let { fcpAddedProducts.add(it.toString()) }
            }
            if (item?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                item.product?.id?.let { flexiAddedProducts.add(it.toString()) }
            }
        }

        data.cart?.rentCart?.rentalCartItems?.forEach { item ->
            if (item?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                item.product?.id?.let { fcpAddedProducts.add(it.toString()) }
            }
            if (item?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                item.product?.id?.let { flexiAddedProducts.add(it.toString()) }
            }
        }

        val couponCode = if (isBuyFlow) data.cart?.buyCart?.appliedCoupon?.appliedCouponCode else data.cart?.rentCart?.appliedCoupon?.appliedCouponCode
        // True when the applied code appears in either the applicable or non-applicable offers of
        // the chosen cart.
        val isExpiring = if (isBuyFlow) {
            data.cart?.buyCart?.offers?.nonApplicableOffers?.any { couponCode == it?.code } == true ||
                data.cart?.buyCart?.offers?.applicableOffers?.any { couponCode == it?.code } == true ||
                false
        } else {
            data.cart?.rentCart?.offers?.nonApplicableOffers?.any { couponCode == it?.code } == true ||
                data.cart?.rentCart?.offers?.applicableOffers?.any { couponCode == it?.code } == true ||
                false
        }

        // Empty lists report null for the product strings but 0 for the quantities. For example,
        // ids 12 and 40 give "12, 40" with quantity 2. Out-of-stock counts fall back to 0 when a
        // cart has no item list.
        Events.sendEvent(
            this,
            screenName,
            "Offers and Discounts Removed",
            hashMapOf(
                "total_cart_value" to data.cart?.total?.value,
                "buy_cart_value" to data.cart?.buyCart?.total?.value,
                "rent_cart_value" to data.cart?.rentCart?.total?.value,
                "flexi_added_products" to flexiAddedProducts.takeIf { it.isNotEmpty() }?.joinToString(),
                "flexi_added_products_qty" to flexiAddedProducts.size,
                "fcp_added_products" to fcpAddedProducts.takeIf { it.isNotEmpty() }?.joinToString(),
                "fcp_added_products_qty" to fcpAddedProducts.size,
                "rent_products" to data.cart?.rentCart?.rentalCartItems?.takeIf { it.isNotEmpty() }
                    ?.joinToString {
                        "${it?.product?.title} - ${it?.rentStartMonth} - ${it?.rentTenure}  - ${it?.perMonthCost}"
                    },
                "buy_products" to data.cart?.buyCart?.buyCartItems?.takeIf { it.isNotEmpty() }?.joinToString {
                    "${it?.product?.title} - ${it?.grossPrice}"
                },
                "buy_offer_config" to data.cart?.buyCart?.appliedCoupon?.appliedCouponCode,
                "rent_offer_config" to data.cart?.rentCart?.appliedCoupon?.appliedCouponCode,
                "no_of_rent_oos_products" to (data.cart?.rentCart?.rentalCartItems?.count { it?.isOutOfStock == true } ?: 0),
                "no_of_buy_oos_products" to (data.cart?.buyCart?.buyCartItems?.count { it?.isOutOfStock == true } ?: 0),
                "expiring_status" to if (isExpiring) "yes" else "no",
            ),
        )
    }
}
