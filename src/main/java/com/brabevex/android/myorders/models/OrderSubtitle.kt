/*
 * Pairs a nullable subtitle text with a color status, DEFAULT unless given.
 */
package com.brabevex.android.myorders.models

data class OrderSubtitle(
    val text: String?,
    val colorStatus: ColorStatus = ColorStatus.DEFAULT
)
