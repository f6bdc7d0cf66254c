package com.brabevex.android.cart

import androidx.appcompat.app.AppCompatActivity
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.events.Events
import com.brabevex.android.home.toLineOfProduct
import com.brabevex.android.network.cart.CartDto

@AppDeepLink("cart", "my/offers", "cart/summary")
@WebDeepLink("cart", "my/offers", "cart/summary")
class CartActivity : AppCompatActivity() {

    // ==================== Analytics ====================

    fun logVasEditPageOpened(type: String, data: CartDto, screenName: String, vasKey: String) {
        // Distinct lines of product across the buy and rent carts
        val linesOfProduct = mutableSetOf<String>()
        // A set, so a line of product shared by buy and rent items is logged once. Null items and
        // items without a line of product are skipped.
        data.buyCart?.buyCartItems?.forEach { dto -> dto?.lineOfProduct?.let { linesOfProduct.add(it) } }
        data.rentCart?.rentalCartItems?.forEach { dto -> dto?.lineOfProduct?.let { linesOfProduct.add(it) } }

        // A VAS key other than the two listed logs VAS_type as "". Empty item lists log null. In a
        // non-empty list, a null item or tag is joined as the text "null".
        Events.sendEvent(this, screenName, "VAS Edit Page Opened", hashMapOf(
            "lineofproduct" to linesOfProduct.joinToString(),
            "total_cart_value" to data.total?.value,
            "buy_cart_value" to data.buyCart?.total?.value,
            "rent_cart_value" to data.rentCart?.total?.value,
            "no_of_rent_oos_products" to (data.rentCart?.rentalCartItems?.count { it?.isOutOfStock == true } ?: 0),
            "no_of_buy_oos_products" to (data.buyCart?.buyCartItems?.count { it?.isOutOfStock == true } ?: 0),
            "rent_products" to if (data.rentCart?.rentalCartItems?.isNotEmpty() == true) data.rentCart?.rentalCartItems?.joinToString { it?.productTag.toString() } else null,
            "buy_products" to if (data.buyCart?.buyCartItems?.isNotEmpty() == true) data.buyCart?.buyCartItems?.joinToString { it?.productTag.toString() } else null,
            "VAS_type" to when (vasKey) { "BRABEVEX_CARE_PROGRAM" -> "fcp"; "FLEXI_CANCELLATION" -> "flexi"; else -> "" }
        ))
    }

    /**
     * With null data every value is null or 0. action_type is "remove_offer" when the cart named
     * by type ("rental" or "buy") has a non-empty coupon code, otherwise "add_offer". Any other
     * type gives "".
     */
    fun logOffersPageOpened(type: String, data: CartDto?) {
        // Ids of the value added services attached to the cart items
        val fcpProducts = mutableListOf<String>()
        // These are lists, not sets. An id is added once per cart item carrying that service, so
        // the _qty fields count items, not distinct ids.
        val flexiProducts = mutableListOf<String>()
        data?.buyCart?.buyCartItems?.forEach { dto ->
            if (dto?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                // The !! depends on the containsKey check just above. A key mapped to null adds
                // nothing.
                dto.valueAddedServices!!["BRABEVEX_CARE_PROGRAM"]?.id?.let { fcpProducts.add(it.toString()) }
            }
            if (dto?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                dto.valueAddedServices!!["FLEXI_CANCELLATION"]?.id?.let { flexiProducts.add(it.toString()) }
            }
        }
        data?.rentCart?.rentalCartItems?.forEach { dto ->
            if (dto?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                dto.valueAddedServices!!["BRABEVEX_CARE_PROGRAM"]?.id?.let { fcpProducts.add(it.toString()) }
            }
            if (dto?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                dto.valueAddedServices!!["FLEXI_CANCELLATION"]?.id?.let { flexiProducts.add(it.toString()) }
            }
        }

        // Empty id lists log null for the product fields but 0 for the _qty fields.
        Events.sendEvent(this, "Offers Listing Page", "Offers and Discounts Page Opened", hashMapOf(
            "total_cart_value" to data?.total?.value,
            "buy_cart_value" to data?.buyCart?.total?.value,
            "rent_cart_value" to data?.rentCart?.total?.value,
            "no_of_rent_oos_products" to (data?.rentCart?.rentalCartItems?.count { it?.isOutOfStock == true } ?: 0),
            "no_of_buy_oos_products" to (data?.buyCart?.buyCartItems?.count { it?.isOutOfStock == true } ?: 0),
            "action_type" to when (type) {
                "rental" -> if (data?.rentCart?.appliedCoupon?.appliedCouponCode?.isNotEmpty() == true) "remove_offer" else "add_offer"
                "buy" -> if (data?.buyCart?.appliedCoupon?.appliedCouponCode?.isNotEmpty() == true) "remove_offer" else "add_offer"
                else -> ""
            },
            "fcp_added_products" to (fcpProducts.takeIf { it.isNotEmpty() }?.joinToString()),
            "flexi_added_products" to (flexiProducts.takeIf { it.isNotEmpty() }?.joinToString()),
            "fcp_added_products_qty" to fcpProducts.size,
            "flexi_added_products_qty" to flexiProducts.size,
            "buy_offer_config" to data?.buyCart?.appliedCoupon?.appliedCouponCode,
            "rent_offer_config" to data?.rentCart?.appliedCoupon?.appliedCouponCode
        ))
    }

    fun logProductWishlisted(item: CartGenericItem, screenName: String) {
        val lob = item.productTag.toLineOfProduct()
        Events.sendEvent(this, screenName, "Product Wishlisted", hashMapOf(
            "product_id" to item.productId,
            "lineofproduct" to lob,
            "stock_flag" to if (item.isOutOfStock) "oos" else "available",
            "tenure_selected" to item.tenure
        ))
    }

    /**
     * The source field repeats screenName.
     */
    fun logProductDeleted(item: CartGenericItem, screenName: String) {
        val lob = item.productTag.toLineOfProduct()
        Events.sendEvent(this, screenName, "Product Deleted", hashMapOf(
            "product_id" to item.productId,
            "lineofproduct" to lob,
            "stock_flag" to if (item.isOutOfStock) "oos" else "available",
            "tenure_selected" to item.tenure,
            "source" to screenName
        ))
    }

}
