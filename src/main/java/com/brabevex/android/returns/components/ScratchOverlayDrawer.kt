/*
 * Draws the overlay image across the whole canvas except where the scratch path lies. Each draw
 * with a moved offset adds a circle of radius currentPathThickness at that offset to the path. It
 * then sets shouldShowOverlay from the share of the canvas the path covers.
 */
package com.brabevex.android.returns.components

import android.graphics.Path
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize

internal class ScratchOverlayDrawer(
    private val movedOffset: Offset?,
    private val currentPath: Path,
    private val currentPathThickness: Float,
    private val shouldShowOverlay: MutableState<Boolean>,
    private val overlayImage: ImageBitmap
) : (DrawScope) -> Unit {
    override fun invoke(thisCanvas: DrawScope) {
        val canvasWidth = thisCanvas.size.width.toInt()
        val canvasHeight = thisCanvas.size.height.toInt()

        val dstSize = IntSize(canvasWidth, canvasHeight)
        // Without a new offset the path is left unchanged and the flag is not recomputed.
        movedOffset?.let { offset ->
            currentPath.asComposePath()
                .addOval(Rect(center = offset, radius = currentPathThickness))

            val area = calculateArea(getRegion(currentPath))
            // On a 100×200 canvas (20000 pixels), an area of 8000 gives 40, which still keeps the
            // overlay shown.
            val percentage = area / (canvasHeight * canvasWidth) * 100
            shouldShowOverlay.value = percentage <= 40f
        }

        val composePath = currentPath.asComposePath()
        val clipOperation = ClipOp.Difference
        thisCanvas.run {
            val previousSize = drawContext.size
            // Save and restore limit the clip to this one image draw, so later drawing in the same
            // scope is not clipped.
            drawContext.canvas.save()
            // Draw the overlay everywhere except the scratched path
            drawContext.transform.clipPath(composePath, clipOperation)
            drawImage(
                image = overlayImage,
                dstSize = dstSize
            )
            drawContext.canvas.restore()
            drawContext.size = previousSize
        }
    }
}
