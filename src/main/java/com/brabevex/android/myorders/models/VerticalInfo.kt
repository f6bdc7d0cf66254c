/*
 * Bundles header text, subtitles and items; orderState and ttoConfig default to null.
 */
package com.brabevex.android.myorders.models

data class VerticalInfo(
    val headerTitle: String,
    val subtitles: List<OrderSubtitle>,
    val headerExtra: String,
    val items: List<VerticalInfoItem>,
    val orderState: String? = null,
    val ttoConfig: TTOConfig? = null
)
