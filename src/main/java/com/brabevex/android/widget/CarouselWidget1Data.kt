/*
 * Carousel settings: the item list may hold nulls, auto-scroll defaults on, indicator off, and
 * speed and background are optional.
 */
package com.brabevex.android.widget

import androidx.compose.ui.graphics.Color

data class CarouselWidget1Data(
    val items:List<MediaItemData?>,
    val autoScroll:Boolean = true,
    val indicator:Boolean = false,
    val speed:Int? = null,
    val background:Color? = null

)
