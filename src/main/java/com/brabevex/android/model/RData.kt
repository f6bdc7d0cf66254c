package com.brabevex.android.model

import com.google.gson.annotations.SerializedName

/** The customers' reviews the older home shows: {"data": {"reviews": [...]}}. */
data class RData(@SerializedName("data") val data: Data) {
    data class Data(@SerializedName("reviews") val reviews: List<Review>) {
        /** One review: who wrote it, where from, what they said, its picture and where it was posted. */
        data class Review(
            @SerializedName("name") val name: String?,
            @SerializedName("city") val city: String?,
            @SerializedName("text") val text: String?,
            @SerializedName("imageUrl") val imageUrl: String?,
            @SerializedName("createdAt") val createdAt: String?,
            @SerializedName("source") val source: String?,
            @SerializedName("link") val link: String?
        )
    }
}
