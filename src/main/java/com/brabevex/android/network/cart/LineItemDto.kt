/*
 * Holds one cart line item as Gson reads it: each JSON key fills the nullable field of the same
 * name, and a missing key leaves that field null.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class LineItemDto(
    @SerializedName("lineItemType")
    val lineItemType: String? = null,
    @SerializedName("chargeType")
    val chargeType: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("chargeAmount")
    val chargeAmount: AmountDto? = null,
    @SerializedName("type")
    val type: String? = null
)
