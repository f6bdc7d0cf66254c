/*
 * Holds the title, subtitle and optional offer text and icon for an auto-pay widget.
 */
package com.brabevex.android.component.autopay

data class AutoPayWidgetData(
    val title: String,
    val subtitle: String?,
    val offerText: String?,
    val offerIconUrl: String?
)
