/*
 * Gson model of one coverage section, a title plus its list items.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

data class CoverageInfoDto(
    @SerializedName("listItems") val listItems: List<String>? = null,
    @SerializedName("title") val title: String? = null
)
