package com.brabevex.android.address

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The content of the sheet's loading AnimatedVisibility, invoked from its content lambda. The scope
 * argument is not used.
 */
internal class CitySelectionAnimatedContent(
    private val interactionSource: MutableInteractionSource
) : @Composable (AnimatedVisibilityScope) -> Unit {
    // Translucent overlay that swallows clicks on the sheet underneath.
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Only the top corners are rounded, by 8dp. A null indication means blocked taps show no
        // ripple.
        Box(
            Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp))
                .background(Color.White.copy(alpha = 0.6f))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {}
                )
        )
    }

}
