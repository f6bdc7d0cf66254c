/*
 * Gson decodes the reply to a cart deletion into these nullable counts and ids. Any key the JSON
 * omits stays null, so callers must handle a missing quantity or total.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

data class DeleteCartResponse(

    @SerializedName("maximumAllowedItems")
    val maximumAllowedItems: Int? = null,

    @SerializedName("quantity")
    val quantity: Int? = null,

    @SerializedName("productInventoryId")
    val productInventoryId: Int? = null,

    @SerializedName("deletionType")
    val deletionType: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("totalCartItems")
    val totalCartItems: Int? = null
)
