/*
 * Gson model for a terms title and its list of content strings.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class TermsDto(
    @SerializedName("title")
    val title: String?=null,
    @SerializedName("content")
    val content: List<String>?=null
)
