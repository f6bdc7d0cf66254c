/*
 * Draws a full-size error overlay with rounded top corners and a translucent white fill, with an
 * ErrorStateView centred on it showing a fixed drawable and title. Because it is declared on
 * AnimatedVisibilityScope, it can only be called from inside an AnimatedVisibility content block.
 */
package com.brabevex.android.dastavez

import androidx.compose.animation.AnimatedVisibilityScope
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

@Composable
fun AnimatedVisibilityScope.KycActivityErrorContent() {
    // clip comes before background, so the fill is cut to the 8dp top corners; in the other order
    // the white would paint square corners. At alpha 0.6f, whatever lies beneath shows through
    // faintly.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .background(color = Color.White.copy(alpha = 0.6f))
            // Swallows touches so the content underneath the overlay stays inert
            .clickable(
                interactionSource = MutableInteractionSource(), indication = null
            ) {}) {
        ErrorStateView(
            modifier = Modifier.align(Alignment.Center),
            data = ErrorStateViewData(
                R.drawable.ic_error_ufo,
                "Something went wrong!",
                "",
                "",
            )
        )
    }
}
