package com.brabevex.android.transitions

import android.graphics.PointF
import kotlin.math.tan

/**
 * Control points of a cubic curve from (startX, startY) to (endX, endY) that bows to one side of the
 * straight line between them: both points sit at a third and two thirds of the line, moved off it
 * sideways so the curve leaves the start at [angle] degrees from that line.
 */
class CurvePath(
    private val angle: Float,
    private val startX: Float,
    private val startY: Float,
    private val endX: Float,
    private val endY: Float
) {
    private val dx = endX - startX
    private val dy = endY - startY
    // Sideways offset for a control point a third of the way along.
    private val bow = tan(Math.toRadians(angle.toDouble())).toFloat() / 3f

    fun control1(): PointF = PointF(startX + dx / 3f - dy * bow, startY + dy / 3f + dx * bow)

    fun control2(): PointF = PointF(startX + 2f * dx / 3f - dy * bow, startY + 2f * dy / 3f + dx * bow)
}
