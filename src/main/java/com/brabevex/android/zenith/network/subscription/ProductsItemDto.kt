/*
 * Gson fills this from one product JSON object, and any key absent from the JSON leaves its field
 * null.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class ProductsItemDto(

    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("imageUrlSnapshot") val imageUrlSnapshot: String? = null,
    @SerializedName("name") val name: String? = null
)
