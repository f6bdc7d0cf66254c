package com.brabevex.android.cart

import androidx.appcompat.app.AppCompatActivity
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.events.Events
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.CartRentItem

/**
 * The app and web deep links list the same three paths.
 */
@AppDeepLink(["cart", "my/offers", "cart/summary"])
@WebDeepLink(["cart", "my/offers", "cart/summary"])
class CartActivity : AppCompatActivity() {

    /** Sends the "Proceed to Checkout" analytics event using the loaded cart contents. */
    private fun logCheckoutEvent(uiState: UiState.Success<CartDataDto>?) {
        // Nothing is sent unless a loaded cart state is present.
        val data = uiState?.data ?: return
        // These are lists, not sets: the same product id added twice counts twice in the _qty
        // fields, and an item with both services lands in both lists.
        val flexiProductIds = ArrayList<String>()
        val fcpProductIds = ArrayList<String>()
        data.cart?.buyCart?.buyCartItems?.let { items ->
            for (item in items) {
                if (item?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) item.product?.id?.let { fcpProductIds.add(it) }
                if (item?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) item.product?.id?.let { flexiProductIds.add(it) }
            }
        }
        data.cart?.rentCart?.rentalCartItems?.let { items ->
            for (item in items) {
                if (item?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) item.product?.id?.let { fcpProductIds.add(it) }
                if (item?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) item.product?.id?.let { flexiProductIds.add(it) }
            }
        }
        // A set, so a line of product present in both the buy and rent carts is reported once; the
        // event gets them joined with ", ".
        val lineOfProducts = mutableSetOf<String>()
        data.cart?.buyCart?.buyCartItems?.forEach { item ->
            item?.lineOfProduct?.let { lineOfProducts.add(it) }
        }
        data.cart?.rentCart?.rentalCartItems?.forEach { item ->
            item?.lineOfProduct?.let { lineOfProducts.add(it) }
        }
        Events.sendEvent(
            this,
            "Cart Page",
            "Proceed to Checkout",
            hashMapOf(
                "lineofproduct" to lineOfProducts.joinToString(),
                "total_cart_value" to data.cart?.total?.value,
                "buy_cart_value" to data.cart?.buyCart?.total?.value,
                "rent_cart_value" to data.cart?.rentCart?.total?.value,
                "flexi_added_products" to flexiProductIds.takeIf { it.isNotEmpty() }?.joinToString(),
                "flexi_added_products_qty" to flexiProductIds.size,
                "fcp_added_products" to fcpProductIds.takeIf { it.isNotEmpty() }?.joinToString(),
                "fcp_added_products_qty" to fcpProductIds.size,
                "rent_products" to data.cart?.rentCart?.rentalCartItems.takeIf { !it.isNullOrEmpty() }?.joinToString {
                    "${it?.product?.name};${it?.quantity};${it?.tenure};${it?.product?.id}"
                },
                "buy_products" to data.cart?.buyCart?.buyCartItems.takeIf { !it.isNullOrEmpty() }?.joinToString {
                    "${it?.product?.name};${it?.quantity};${it?.product?.id}"
                },
                "buy_offer_config" to data.cart?.buyCart?.appliedCoupon?.appliedCouponCode,
                "rent_offer_config" to data.cart?.rentCart?.appliedCoupon?.appliedCouponCode
            )
        )
    }

    /** Logs the analytics event for a tenure change on a rental cart item. */
    internal fun logTenureChangeEvent(cartItem: CartRentItem, newTenure: TenureCardData) {
        Events.sendEvent(
            this,
            "Cart Page",
            "Cart Tenure Selected",
            hashMapOf(
                "product_id" to cartItem.productId,
                "old_tenure_selected" to cartItem.tenure,
                "new_tenure_selected" to newTenure.tenure,
                "tenure_discount" to newTenure.discountPercentage,
                "total_savings" to newTenure.totalSavings.value
            )
        )
    }

    /** Logs the analytics event for opening the rental tenure selector on a cart item. */
    internal fun logTenureSelectorEvent(cartItem: CartRentItem, selectedTenure: TenureCardData) {
        Events.sendEvent(
            this,
            "Cart Page",
            "Cart Tenure Selector Opened",
            hashMapOf(
                "final_price" to selectedTenure.monthlyRental,
                "strike_price" to selectedTenure.strikedPrice,
                "tenure_selected" to selectedTenure.tenure,
                "vertical" to "rent",
                "product_id" to cartItem.productId,
                "tenure_discount" to selectedTenure.discountPercentage,
                "total_savings" to selectedTenure.totalSavings.value,
                "stock_flag" to if (cartItem.isOutOfStock()) "oos" else "available"
            )
        )
    }

}
