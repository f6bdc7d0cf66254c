package com.brabevex.android.model

import com.google.gson.annotations.SerializedName

/** The home's special-offer banner (remote config key specialOffer) and what a tap opens: a tag search, else a store link. */
data class SpecialOffer(
    @SerializedName("imgUrl") val imgUrl: String?,
    @SerializedName("tagQuery") val tagQuery: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("title") val title: String? = null
)
