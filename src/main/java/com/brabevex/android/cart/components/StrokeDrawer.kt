/*
 * Draw callback that outlines the whole draw area with a rounded rectangle in minty5, using the
 * supplied stroke style.
 */
package com.brabevex.android.cart.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.minty5

internal class StrokeDrawer(
    private val stroke: Stroke,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRoundRect(
            color = minty5,
            cornerRadius = CornerRadius(with(drawScope) { 8.dp.toPx() }),
            style = stroke,
        )
    }
}
