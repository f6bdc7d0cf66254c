package com.brabevex.android.cart

import androidx.appcompat.app.AppCompatActivity
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.events.Events
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState

@AppDeepLink("cart", "my/offers", "cart/summary")
@WebDeepLink("cart", "my/offers", "cart/summary")
class CartActivity : AppCompatActivity() {

    private fun logOfferApplyEvent(
        cartData: CartDataDto?,
        eventAttributes: HashMap<String, Any?>?,
    ) {
        // Without cart data no event is sent at all, so a missing response yields no analytics.
        if (cartData == null) return

        val isMixCart =
            cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true &&
                cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true
        val isOnlyRevampedBuyCart =
            cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true &&
                cartData.cart?.rentCart?.rentalCartItems?.isEmpty() == true
        val isOnlyRevampedSubCart =
            cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true &&
                cartData.cart?.buyCart?.buyCartItems?.isEmpty() == true

        // The buy and rent lists are combined here. An item carrying both services lands in both
        // lists, and duplicate ids are kept, so the _qty counts below count entries, not distinct
        // products.
        val careProductIds = arrayListOf<String>()
        val flexiProductIds = arrayListOf<String>()
        cartData.cart?.buyCart?.buyCartItems?.forEach {
            if (it?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                it.product?.id?.let { careProductIds.add(it) }
            }
            if (it?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                it.product?.id?.let { flexiProductIds.add(it) }
            }
        }
        cartData.cart?.rentCart?.rentalCartItems?.forEach {
            if (it?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                it.product?.id?.let { careProductIds.add(it) }
            }
            if (it?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                it.product?.id?.let { flexiProductIds.add(it) }
            }
        }

        // Caller-supplied eventAttributes are merged after the computed keys, so a caller key with
        // the same name overrides the value built here.
        Events.sendEvent(
            this,
            "Offer Listing Page",
            "Offers and Discounts Applied",
            hashMapOf(
                "total_cart_value" to cartData.cart?.total?.value,
                "buy_cart_value" to cartData.cart?.buyCart?.total?.value,
                "rent_cart_value" to cartData.cart?.rentCart?.total?.value,
                "flexi_added_products" to if (flexiProductIds.isNotEmpty()) flexiProductIds.joinToString() else null,
                "flexi_added_products_qty" to flexiProductIds.size,
                "fcp_added_products" to if (careProductIds.isNotEmpty()) careProductIds.joinToString() else null,
                "fcp_added_products_qty" to careProductIds.size,
                "rent_products" to if (cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true) {
                    // Each item is listed as "x 1" whatever its quantity, joined with ", ". For
                    // example, "Sofa x 1, Bed x 1". A null name is rendered as "null x 1" by
                    // Kotlin's nullable string concatenation.
                    cartData.cart?.rentCart?.rentalCartItems?.joinToString { it?.product?.name + " x 1" }
                } else null,
                "buy_products" to if (cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true) {
                    cartData.cart?.buyCart?.buyCartItems?.joinToString { it?.product?.name + " x 1" }
                } else null,
                "buy_offer_config" to cartData.cart?.buyCart?.appliedCoupon?.appliedCouponCode,
                "rent_offer_config" to cartData.cart?.rentCart?.appliedCoupon?.appliedCouponCode,
                "no_of_rent_oos_products" to (cartData.cart?.rentCart?.rentalCartItems?.count { it?.isOutOfStock == true } ?: 0),
                "no_of_buy_oos_products" to (cartData.cart?.buyCart?.buyCartItems?.count { it?.isOutOfStock == true } ?: 0),
            ).apply { eventAttributes?.let { putAll(it) } },
        )
    }

    private fun logVasProductConfirmed(cartDataUiState: UiState<CartDataDto>?, screenName: String) {
        // Only a Success state with non-null data logs anything. Loading, error and null states
        // are silently ignored.
        if (cartDataUiState is UiState.Success && cartDataUiState.data != null) {
            val cartData = cartDataUiState.data!!

            val isMixCart =
                cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true &&
                    cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true
            val isOnlyRevampedBuyCart =
                cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true &&
                    cartData.cart?.rentCart?.rentalCartItems?.isEmpty() == true
            val isOnlyRevampedSubCart =
                cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true &&
                    cartData.cart?.buyCart?.buyCartItems?.isEmpty() == true

            Events.sendEvent(
                this,
                screenName,
                "VAS Products Confirmed",
                hashMapOf(
                    "total_cart_value" to cartData.cart?.total?.value,
                    "buy_cart_value" to cartData.cart?.buyCart?.total?.value,
                    "rent_cart_value" to cartData.cart?.rentCart?.total?.value,
                    "rent_products" to if (cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true) {
                        // Entries read like "Care for Sofa". A null vasName or product name
                        // appears literally as "null" in the string.
                        cartData.cart?.rentCart?.rentalCartItems?.joinToString { it?.vasName + " for " + it?.product?.name }
                    } else null,
                    "buy_products" to if (cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true) {
                        cartData.cart?.buyCart?.buyCartItems?.joinToString { it?.vasName + " for " + it?.product?.name }
                    } else null,
                ),
            )
        }
    }
}
