package com.brabevex.android.blog.model

import com.google.gson.annotations.SerializedName

/** A post of the blog as the home's blog row lists it: title, address and featured image. */
data class BlogPost(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("featured_image") val featuredImage: FeaturedImage? = null
) {
    data class FeaturedImage(@SerializedName("source") val source: Source? = null)

    data class Source(@SerializedName("url") val url: String? = null)
}
