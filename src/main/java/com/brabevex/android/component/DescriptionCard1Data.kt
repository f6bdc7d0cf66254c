/*
 * Holds a description card's content: an optional image URL or media list, a title, a description
 * and an optional cta string.
 */
package com.brabevex.android.component

import com.brabevex.android.widget.MediaItemData

data class DescriptionCard1Data (
    val imageUrl:String?,
    val images: List<MediaItemData>?,
    val title: String,
    val description: String,
    val cta: String?
)
