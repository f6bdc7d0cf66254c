/*
 * Describes one product entry in a cart request body; each field is optional and defaults to null.
 */
package com.brabevex.android.network.tto

import com.google.gson.annotations.SerializedName

data class TtoCartsRequestBodyProductDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("isSelected")
    val isSelected: Boolean? = null
)
