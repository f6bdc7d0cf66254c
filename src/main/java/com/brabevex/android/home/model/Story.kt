package com.brabevex.android.home.model

import com.google.gson.annotations.SerializedName

/** A story row of the older home (remote config key newHome): its cover image and its cards. */
data class Story(
    @SerializedName("title") val title: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("objects") val objects: MutableList<Object>?
)
