/*
 * Describes one media item: only the URL is required, and every other field has a default.
 */
package com.brabevex.android.widget

data class MediaItemData(
    val mediaUrl: String,
    val aspectRatio: Double = 1.0,
    val mediaType: String = "image",
    val placeHolderText: String = "",
    val cta: Cta? = null,
)
