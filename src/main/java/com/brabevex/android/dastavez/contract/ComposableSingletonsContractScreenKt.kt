/*
 * Holds one composable lambda, run inside an AnimatedVisibility scope, that covers its whole
 * parent with a white layer at 60% opacity and a spinner in the theme's primary colour. Only the
 * top corners are rounded, and taps on the layer do nothing and show no ripple.
 */
package com.brabevex.android.dastavez.contract

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.util.AgoraTheme

internal object ComposableSingletonsContractScreenKt {

    // Translucent overlay that swallows clicks while a progress spinner is shown
    @OptIn(ExperimentalAnimationApi::class)
    internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(Color.White.copy(alpha = .6f))
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = {}
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The clip comes before the background, so the translucent fill follows the rounded
            // top corners. The Box aligns children to TopStart, but align(Center) overrides that
            // for this spinner, so it sits in the middle of the overlay.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = AgoraTheme.colors.primary
            )
        }
    }
}
