/*
 * Gson model of a popup's title, description, cta and enabled flag; keys missing from the JSON
 * leave their fields null.
 */
package com.brabevex.android.common.remoteconfig

import com.google.gson.annotations.SerializedName

data class UnlmtdMinTenurePopupData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("enabled") val enabled: Boolean? = null
)
