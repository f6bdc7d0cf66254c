/*
 * Gson model holding only a nullable type string, null when absent.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

data class GridWidget1TemplateDataDto(
    @SerializedName("type") val type: String? = null
)
