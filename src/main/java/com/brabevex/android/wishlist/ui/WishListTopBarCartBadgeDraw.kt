package com.brabevex.android.wishlist.ui

import androidx.compose.ui.graphics.drawscope.DrawScope

import com.brabevex.android.common.ui.theme.white

private object WishListTopBarCartBadgeDraw : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Draws a 90%-opaque white circle centered in the draw area, with a radius equal to the
        // shorter side; for example, a 40×60 area gives a 40 px radius.
        drawScope.drawCircle(
            color = white,
            radius = drawScope.size.minDimension,
            alpha = 0.9f
        )
    }
}
