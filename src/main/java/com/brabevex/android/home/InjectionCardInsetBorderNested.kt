/*
 * Outlines the draw area with a gray5 rounded rectangle whose 14dp corner radius is converted
 * using the scope's density.
 */
package com.brabevex.android.home

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.gray5

/**
 * As a Function1 over DrawScope, an instance can be handed directly to drawing modifiers. The
 * stroke decides the line thickness.
 */
internal class InjectionCardInsetBorderNested(
    private val stroke: Stroke,
) : Function1<DrawScope, Unit> {
    override operator fun invoke(drawBehind: DrawScope) {
        // With topLeft at the origin and the default size, the rectangle spans the whole draw
        // scope.
        drawBehind.drawRoundRect(
            color = gray5,
            topLeft = Offset.Zero,
            cornerRadius = CornerRadius(with(drawBehind) { 14.dp.toPx() }),
            style = stroke,
        )
    }
}
