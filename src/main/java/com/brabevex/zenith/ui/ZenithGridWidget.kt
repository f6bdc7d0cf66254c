package com.brabevex.zenith.ui

import androidx.compose.animation.AnimatedVisibilityScope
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

// Translucent overlay that swallows clicks and shows a centred progress indicator.
internal val loadingOverlay: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(color = Color.White.copy(alpha = 0.6f))
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = { },
            ),
    ) {
        // The clip precedes the background so the white tint follows the rounded top corners, and
        // the empty clickable without indication consumes taps so content underneath cannot be
        // pressed while loading.
        CircularProgressIndicator(
            modifier = Modifier.align(alignment = Alignment.Center),
            color = ZenithTheme.colors.primary,
        )
    }
}
