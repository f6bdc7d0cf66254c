/*
 * Gson model of the body returned by CheckoutService.removeVas. Every field is nullable with a
 * null default, so absent keys leave null instead of failing.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class DeleteVasResponse(
    @SerializedName("deletionType") val deletionType: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("maximumAllowedItems") val maximumAllowedItems: Int? = null,
    @SerializedName("productInventoryId") val productInventoryId: Int? = null,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("totalCartItems") val totalCartItems: Int? = null
)
