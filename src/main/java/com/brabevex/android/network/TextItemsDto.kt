/*
 * Pairs buy and rent text blocks, each with a title and subtitle.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class TextItemsDto(
    @SerializedName("buy")
    val buy: TextTupleTitleSubTitleDto? = null,
    @SerializedName("rent")
    val rent: TextTupleTitleSubTitleDto? = null
)
