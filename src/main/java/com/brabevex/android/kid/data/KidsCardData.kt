package com.brabevex.android.kid.data

import com.google.gson.annotations.SerializedName

/** The home's kids card, parsed from the remote config "kids_page" JSON: its title and image. */
data class KidsCardData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null
)
