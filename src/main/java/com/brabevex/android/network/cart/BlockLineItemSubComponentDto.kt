/*
 * Gson parses this from JSON into one text piece of a cart line item: a value, its alignment and
 * an optional nested style.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class BlockLineItemSubComponentDto(
    @SerializedName("alignment")
    val alignment: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("styles")
    val styles: BlockLineItemSubComponentStyleDto? = null
)
