/*
 * Draws a horizontal dashed line across its container's full width and can centre optional
 * composable content over it; the preview shows a gray sample.
 */
package com.brabevex.zenith.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DashedLine(
    color: Color,
    height: Dp,
    dashWidth: Float,
    modifier: Modifier = Modifier,
    centerContent: (@Composable () -> Unit)? = null
) {
    // Dashes and gaps have equal pixel length: with dashWidth 25f, each 25 px dash is followed by
    // a 25 px gap, and a phase of 0 starts with a dash at the left edge.
    val pathEffect = PathEffect.dashPathEffect(
        floatArrayOf(dashWidth, dashWidth),
        phase = 0f
    )
    Box(modifier = modifier) {
        Canvas(
            Modifier
                .fillMaxWidth()
                .height(height)
                .align(Alignment.Center)
        ) {
            // The stroke runs at y = 0, the canvas's top edge, so height sizes the canvas, not the
            // stroke position.
            drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                pathEffect = pathEffect
            )
        }
        // This box comes after the canvas, so its content is drawn over the line.
        Box(modifier = Modifier.align(Alignment.Center)) {
            centerContent?.invoke()
        }
    }
}

@Preview
@Composable
fun DashedLinePreview() {
    DashedLine(color = Color.Gray, height = 1.dp, dashWidth = 25f, modifier = Modifier.padding(24.dp))
}
