/*
 * Holds the two Compose colors for an info banner's fill and border.
 */
package com.brabevex.android.pdp.component

import androidx.compose.ui.graphics.Color

data class PdpPageInfoBannerUi(
    val backgroundColor: Color,
    val borderColor: Color
)
