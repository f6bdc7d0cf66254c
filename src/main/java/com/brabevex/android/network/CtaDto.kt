/*
 * Action string plus nested CtaDataDto from the data key; both nullable.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class CtaDto(
    @SerializedName("data")
    val `data`: CtaDataDto? = null,
    @SerializedName("action")
    val action: String? = null
)
