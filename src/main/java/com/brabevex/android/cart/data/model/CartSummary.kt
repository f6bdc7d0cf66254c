package com.brabevex.android.cart.data.model

import com.google.gson.annotations.SerializedName

/**
 * The older cart summary: the cart's id and how many items it holds.
 */
data class CartSummary(
    @SerializedName("cart_id") val cartId: Int? = null,
    @SerializedName("count") val count: Int = 0,
    // The older checkout's price summary (payment/PaymentActivity).
    @SerializedName("package_count") val packageCount: Int = 0,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("coupon_type") val couponType: String? = null,
    @SerializedName("voucher") val voucher: com.brabevex.android.model.Voucher? = null,
    @SerializedName("items") val items: List<CartItem> = emptyList(),
    // The legacy cart (cart/CartFragment): what is to pay in all.
    @SerializedName("total_payable") private val payable: Int? = null,
) {
    /** The server's total to pay, else the total. */
    val totalPayable: Int get() = payable ?: total

    /** The legacy cart's address sheet names the total so. */
    val totalPayableAmount: Int get() = totalPayable

    /** A line of the cart: prices per unit as text (list price 0 when there is no discount). */
    data class CartItem(
        @SerializedName("sell_price") val sellPrice: String = "0",
        @SerializedName("list_price") val listPrice: String = "0",
        @SerializedName("quantity") val quantity: Int = 0,
        // The legacy cart's line: its id, package and monthly rents (custom packages price apart).
        @SerializedName("id") val id: Int? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("package_type") val packageType: String = "Package",
        @SerializedName("rent") private val rentText: String? = null,
        @SerializedName("base_rent") val baseRent: Float = 0f,
        @SerializedName("discounted_rent") val discountedRent: String? = null,
        @SerializedName("custom_pricing") val customPricing: CustomPricing? = null,
    ) {
        /** The line's monthly rent, else its sell price. */
        val rent: String get() = rentText ?: sellPrice
    }

    /** A custom package's rents: now, and when it went into the cart. */
    data class CustomPricing(
        @SerializedName("current_rent") val currentRent: String? = null,
        @SerializedName("cart_rent") val cartRent: String? = null,
    )
}
