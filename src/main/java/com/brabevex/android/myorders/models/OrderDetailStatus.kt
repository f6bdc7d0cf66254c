/*
 * Status label and color for an order detail; the label may be null, and the color defaults to
 * ColorStatus.DEFAULT.
 */
package com.brabevex.android.myorders.models

data class OrderDetailStatus(
    val label: String?,
    val colorStatus: ColorStatus = ColorStatus.DEFAULT
)
