/*
 * Holds one timeline entry's title, subtitle and drawable resource id.
 */
package com.brabevex.zenith.ui.component.timeline

import androidx.annotation.DrawableRes

data class ZenithTimelineModel(
    val title: String,
    val subTitle: String,
    @DrawableRes val drawableRes: Int
)
