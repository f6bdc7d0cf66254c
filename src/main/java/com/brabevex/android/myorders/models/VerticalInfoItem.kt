/*
 * Describes one item by id, title and subtitles, with optional image URL.
 */
package com.brabevex.android.myorders.models

data class VerticalInfoItem(
    val id: Int,
    val imageUrl: String? = null,
    val title: String,
    val subtitles: List<OrderSubtitle>
)
