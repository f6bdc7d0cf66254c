/*
 * Gson model of a popup's title, description and cta strings; any key missing from the JSON stays
 * null.
 */
package com.brabevex.android.common.remoteconfig

import com.google.gson.annotations.SerializedName

data class UnlmtdReturnsMinTenurePopupData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("cta") val cta: String? = null
)
