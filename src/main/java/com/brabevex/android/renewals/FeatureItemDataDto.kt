/*
 * One feature item: an optional icon URL and text, both read by Gson.
 */
package com.brabevex.android.renewals

import com.google.gson.annotations.SerializedName

data class FeatureItemDataDto(
    @SerializedName("iconUrl")
    val iconUrl: String?=null,
    @SerializedName("text")
    val text: String?=null
)
