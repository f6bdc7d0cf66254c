/*
 * Type string plus action data, nested inside CtaDto under its data key.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class CtaDataDto(
    @SerializedName("actionData")
    val actionData: ActionDataDto? = null,
    @SerializedName("type")
    val type: String? = null
)
