/*
 * Label and description pair parsed by Gson; a missing field stays null.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class TextTupleDto(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("label")
    val label: String? = null
)
