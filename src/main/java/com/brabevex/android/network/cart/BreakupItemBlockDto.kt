/*
 * Gson parses one cart breakup block from JSON: an optional title, line items, a background color
 * and a separator flag.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Both the line item list and its entries are nullable, so the list itself or any element in it
 * may be null.
 */
data class BreakupItemBlockDto(
    @SerializedName("blockLineItems")
    val blockLineItems: List<BlockLineItemDto?>? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("preceedingSeparator")
    val preceedingSeparator: Boolean? = null,
    @SerializedName("titleBlock")
    val titleBlock: BlockLineItemSubComponentDto? = null
)
