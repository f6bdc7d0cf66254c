/*
 * Product card on a cancel confirmation; title is also read from a name key.
 */
package com.brabevex.android.network.myorders

import com.google.gson.annotations.SerializedName

data class OrderCancelConfirmationProductCardsDto(
    val imageUrlSnapshot: String? = null,
    val subtitle: String? = null,
    @SerializedName(value = "title", alternate = ["name"])
    val title: String? = null
)
