/*
 * Holds a cart child item's id, name and thumbnail as read by Gson, and any absent key stays null.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class CartChildItemDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null
)
