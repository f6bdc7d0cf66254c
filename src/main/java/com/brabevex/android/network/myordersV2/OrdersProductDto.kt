/*
 * Maps one product entry from JSON through Gson, keeping a nullable numeric id beside a separate
 * string displayId and an image string.
 */
package com.brabevex.android.network.myordersV2

import com.google.gson.annotations.SerializedName

data class OrdersProductDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("displayId")
    val displayId: String? = null
)
