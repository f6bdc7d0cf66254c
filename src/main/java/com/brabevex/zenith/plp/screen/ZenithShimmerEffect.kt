/*
 * One infinite transition drives an offset that slides a single gradient brush; every placeholder
 * box paints with that same brush, so all bands move in step.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.brabevex.zenith.ui.unlmtdPurple11
import com.brabevex.zenith.ui.unlmtdPurple2

/**
 * Loading placeholder of the product page: an image block and a few text lines, with a light band
 * sweeping across them once a second.
 */
@Composable
internal fun ZenithShimmerEffect(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Offset runs linearly from 0 to 1500 px each 1000 ms, then jumps back to 0 under Restart, so
    // the band sweeps left to right only.
    val offset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1500f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer"
    )
    // The gradient spans 400 px ending at offset, with the lighter colour in the middle; e.g. at
    // offset 600 it runs from x 200 to 600, peaking near 400.
    val brush = Brush.linearGradient(
        colors = listOf(unlmtdPurple11, unlmtdPurple2.copy(alpha = 0.3f), unlmtdPurple11),
        start = Offset(offset - 400f, 0f),
        end = Offset(offset, 0f)
    )
    // The padding comes after the caller's modifier, so it adds 32 dp inside whatever the caller
    // set.
    Column(
        modifier = modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Box(Modifier.fillMaxWidth().height(280.dp).background(brush, RoundedCornerShape(8.dp)))
        // Widths of 0.7 and 0.5 of the column give title and subtitle shapes.
        Box(Modifier.fillMaxWidth(0.7f).height(24.dp).background(brush, RoundedCornerShape(4.dp)))
        Box(Modifier.fillMaxWidth(0.5f).height(16.dp).background(brush, RoundedCornerShape(4.dp)))
        repeat(4) {
            Box(Modifier.fillMaxWidth().height(16.dp).background(brush, RoundedCornerShape(4.dp)))
        }
    }
}
