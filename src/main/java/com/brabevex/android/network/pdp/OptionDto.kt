/*
 * Gson reads a single optional label key into this object; absent means null.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class OptionDto(
    @SerializedName("label") val label: String? = null
)
