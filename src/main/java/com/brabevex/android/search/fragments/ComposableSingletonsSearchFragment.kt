/*
 * Holds two composable lambdas as top-level values, so each instance is created once and shared by
 * every caller. One draws a "Search" heading in semibold work sans tinted gray7; the other draws a
 * full-width 300dp gray3 block with a shimmer animation.
 */
package com.brabevex.android.search.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray3
import com.brabevex.android.common.ui.theme.gray7
import com.valentinilk.shimmer.shimmer

internal val lambda_1: @Composable () -> Unit = @Composable {
    Text(text = "Search", style = TextStyleUtil.setColor(AgoraTextStyle.H14.workSans.semiBold, gray7))
}

/**
 * The LazyItemScope receiver means this can only be used as item content of a lazy list.
 */
internal val lambda_2: @Composable LazyItemScope.() -> Unit = @Composable {
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(300.dp)
        .background(gray3)
        .shimmer())
}
