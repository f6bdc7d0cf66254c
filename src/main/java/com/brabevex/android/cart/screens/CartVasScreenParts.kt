package com.brabevex.android.cart.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.util.AgoraTheme

/**
 * The band pinned above the VAS list. It draws only the background and padding its modifier
 * gives, so the list scrolls under a fixed strip.
 */
@Composable
internal fun CartFootPrint(modifier: Modifier) {
    Box(modifier = modifier)
}

/**
 * Heading of the coverage sheet opened from a VAS page.
 */
@Composable
internal fun CartVasSheetTitle() {
    Text(
        text = "Coverage Details",
        style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.semiBold, AgoraTheme.colors.textDarkest)
    )
}
