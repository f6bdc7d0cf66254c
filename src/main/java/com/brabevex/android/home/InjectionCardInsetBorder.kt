/*
 * Draws a rounded-rectangle outline in gray5 with 14dp corners, converted to pixels for the
 * scope's density, as a reusable draw lambda.
 */
package com.brabevex.android.home

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.gray5

/**
 * Implementing Function1 lets an instance be passed wherever a DrawScope lambda is expected. The
 * stroke sets the line width and style.
 */
internal class InjectionCardInsetBorder(
    private val stroke: Stroke,
) : Function1<DrawScope, Unit> {
    override operator fun invoke(drawBehind: DrawScope) {
        // Starting at Offset.Zero with no size argument, the outline covers the scope's full size.
        drawBehind.drawRoundRect(
            color = gray5,
            topLeft = Offset.Zero,
            cornerRadius = CornerRadius(with(drawBehind) { 14.dp.toPx() }),
            style = stroke,
        )
    }
}
