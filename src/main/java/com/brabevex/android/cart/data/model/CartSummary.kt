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
) {
    /** A line of the cart: prices per unit as text (list price 0 when there is no discount). */
    data class CartItem(
        @SerializedName("sell_price") val sellPrice: String = "0",
        @SerializedName("list_price") val listPrice: String = "0",
        @SerializedName("quantity") val quantity: Int = 0,
    )
}
