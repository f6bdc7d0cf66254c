package com.brabevex.android.model

import com.google.gson.annotations.SerializedName

/** A customer's review shown on the older home: who wrote it and what they said. */
data class Review(
    @SerializedName("name") val name: String? = null,
    @SerializedName("review") val review: String? = null
)
