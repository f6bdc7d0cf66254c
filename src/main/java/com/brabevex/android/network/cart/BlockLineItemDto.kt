/*
 * Holds a nullable list of sub-components parsed by Gson, and is not Parcelable.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class BlockLineItemDto(
    @SerializedName("subComponents")
    val subComponents: List<BlockLineItemSubComponentDto>? = null
)
