/*
 * A whole cart payload decoded by Gson: item counts and their limits, user and address ids, the
 * payment breakdown, the city plan, and the product and service item lists.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults, so callers must handle a missing count, id or list.
 */
data class CartResponse(
    @SerializedName("totalPickupCartItems") val totalPickupCartItems: Int? = null,
    @SerializedName("maximumAllowedItems") val maximumAllowedItems: Int? = null,
    @SerializedName("totalUpgradeProductCartItems") val totalUpgradeProductCartItems: Int? = null,
    @SerializedName("ghostUserId") val ghostUserId: Int? = null,
    @SerializedName("totalUpgradePrice") val totalUpgradePrice: Int? = null,
    @SerializedName("deliveryAddressId") val deliveryAddressId: Int? = null,
    @SerializedName("paymentParticulars") val paymentParticulars: PaymentBreakupDto? = null,
    @SerializedName("paymentId") val paymentId: Int? = null,
    @SerializedName("cityPlan") val cityPlan: CityPlan? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("totalCartItems") val totalCartItems: Int? = null,
    @SerializedName("panemUserId") val panemUserId: Int? = null,
    @SerializedName("cartItems") val cartItems: List<CartItemDto>? = null,
    @SerializedName("serviceCartItems") val serviceCartItems: List<ServiceCartItemDto>? = null,
    @SerializedName("maximumAllowedUpgradeItems") val maximumAllowedUpgradeItems: Int? = null,
)
