package com.brabevex.android.home.model

import com.google.gson.annotations.SerializedName

/** A collection tile of the older home (remote config key newHome). */
data class Collection(
    @SerializedName("title") val title: String?,
    @SerializedName("caption") val caption: String?,
    @SerializedName("image") val image: String?
)
