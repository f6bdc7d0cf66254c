/*
 * Draw-behind callback that outlines the whole drawing area in amber using the given stroke.
 */
package com.brabevex.android.returns.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.amber5

internal class DrawRoundedStroke(private val stroke: Stroke) : (DrawScope) -> Unit {
    override fun invoke(drawBehindScope: DrawScope) {
        drawBehindScope.drawRoundRect(
            color = amber5,
            cornerRadius = CornerRadius(drawBehindScope.run { 8.dp.toPx() }),
            style = stroke
        )
    }
}
