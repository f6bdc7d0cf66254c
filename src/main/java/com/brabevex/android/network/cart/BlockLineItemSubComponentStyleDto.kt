/*
 * Style flags for a line item text piece, read by Gson from that piece's styles key.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves its field null rather than false
 * or empty.
 */
data class BlockLineItemSubComponentStyleDto(
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("fontSizeWeight")
    val fontSizeWeight: String? = null,
    @SerializedName("isUnderLined")
    val isUnderLined: Boolean? = null,
    @SerializedName("strikedThrough")
    val strikedThrough: Boolean? = null
)
