/*
 * Draws a full-size overlay of 60% white with rounded top corners and places an error state view
 * with a fixed image and title at its center. The overlay's no-op click handler sits on the Box
 * itself, so its whole area is hit-tested.
 */
package com.brabevex.android.dastavez.fallback

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.R
import com.brabevex.android.common.ui.components.error.ErrorStateView
import com.brabevex.android.common.ui.components.error.ErrorStateViewData

/**
 * Modifier order matters: clip comes before background, so the translucent fill is cut to the 8dp
 * top corners. clickable comes last with indication set to null, so taps on the overlay show no
 * ripple.
 */
@Composable
fun SomethingWentWrong() {
    // Swallows taps so nothing underneath the overlay reacts
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(color = Color.White.copy(alpha = 0.6f))
            .clickable(
                interactionSource = MutableInteractionSource(), indication = null
            ) {}) {
        // This view is aligned through the BoxScope align modifier. Only the image and the title
        // carry content here.
        ErrorStateView(
            data = ErrorStateViewData(
                imageResId = R.drawable.ic_error_ufo,
                title = "Something went wrong!",
                description = "",
                ctaText = ""
            ),
            modifier = Modifier.align(Alignment.Center)
        )

    }
}
