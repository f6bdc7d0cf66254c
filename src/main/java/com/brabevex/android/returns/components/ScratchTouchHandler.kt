/*
 * Turns touch events into scratch input: ACTION_DOWN starts a new subpath at the touch point, and
 * ACTION_MOVE passes the point to onMovedOffset.
 */
package com.brabevex.android.returns.components

import android.graphics.Path
import android.view.MotionEvent

internal class ScratchTouchHandler(
    private val currentPath: Path,
    private val onMovedOffset: (x: Float, y: Float) -> Unit
) : (MotionEvent) -> Boolean {
    override fun invoke(it: MotionEvent): Boolean {
        when (it.action) {
            MotionEvent.ACTION_DOWN -> {
                currentPath.moveTo(it.x, it.y)
            }

            MotionEvent.ACTION_MOVE -> {
                onMovedOffset(it.x, it.y)
            }
        }
        // Every action is reported as consumed, including ones that are ignored.
        return true
    }
}
