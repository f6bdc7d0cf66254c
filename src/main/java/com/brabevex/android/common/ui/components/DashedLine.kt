/*
 * Draws a horizontal dashed line across the width of a Box and can center caller content on top of
 * it. The line and the optional content share the same Box and are both aligned to its center. The
 * content is declared after the canvas, so it is drawn over the line, as the arrow preview shows.
 */
package com.brabevex.android.common.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.Gray5
import com.brabevex.android.component.Button1

/**
 * Sample lambda that shows a Button1 with a no-op click handler.
 */
internal val dashedLineSampleButton: @Composable () -> Unit = {
    Button1("View more products", {})
}

@Composable
fun DashedLine(
    color: Color = Gray5,
    height: Dp,
    dashWidth: Float,
    modifier: Modifier = Modifier,
    CenterContent: @Composable (() -> Unit)? = null
) {
    // The stroke width in pixels equals the dp number, so height = 5.dp gives a 5-pixel stroke
    // rather than 5 dp scaled by density.
    val strokeWidth = height.value
    // Dashes and gaps have equal length and the pattern starts with a dash at the left edge:
    // dashWidth = 25f gives 25 px on, then 25 px off.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashWidth, dashWidth), 0f)

    Box(modifier = modifier) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .align(Alignment.Center)
        ) {
            // The line lies on y = 0, the top edge of the canvas, and spans its full measured
            // width.
            drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = strokeWidth,
                pathEffect = pathEffect
            )
        }

        Box(modifier = Modifier.align(Alignment.Center)) {
            CenterContent?.invoke()
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DashedLinePreview() {
    DashedLine(
        color = Color.Gray,
        height = 100.dp,
        dashWidth = 25f,
        modifier = Modifier.padding(24.dp)
    )
}

@Preview(showBackground = true)
@Composable
fun DashedLinePreviewWithContent() {
    DashedLine(
        color = Color.Gray,
        height = 5.dp,
        dashWidth = 25f,
        modifier = Modifier.padding(24.dp),
        CenterContent = {
            Text(
                text = "←"
            )
        }
    )
}
