/*
 * Draws a rounded 6 dp progress bar as two boxes stacked in one container: a full-width track
 * painted with the caller's gradient, and over it a fill painted with a fixed Minty7-to-Minty9
 * gradient whose width is the animated progress. A one-shot effect flips a flag after half a
 * second, which switches the animation target from 0 to progress.
 */
package com.brabevex.android.liquidation_flow.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.Minty3
import com.brabevex.android.common.ui.theme.Minty5
import com.brabevex.android.common.ui.theme.Minty7
import com.brabevex.android.common.ui.theme.Minty9

import kotlinx.coroutines.delay

@Composable
fun StaticGradientLinearProgressBar(
    modifier: Modifier = Modifier,
    progress: Float,
    gradient: List<Color> = listOf(Minty3, Minty5)
) {
    // Starts at zero and animates to the given progress after a short delay.
    val progressState = remember { mutableStateOf(true) }
    // The constant null key runs this block once when the bar enters composition, and not again
    // when progress changes.
    LaunchedEffect(null) {
        delay(500)
        progressState.value = false
    }
    // Once the flag is false, later progress values animate from the current width; for example,
    // 0.5 then 0.8 animates from 0.5 to 0.8 without restarting at zero.
    val progressValue by animateFloatAsState(
        targetValue = if (progressState.value) 0f else progress
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(50))
                .height(6.dp)
                .background(
                    brush = Brush.horizontalGradient(gradient)
                )
        )
        // Drawn second, so it sits over the track; fillMaxWidth treats progressValue as a fraction
        // of the parent width, so 0.5 covers half.
        Box(
            modifier = Modifier
                .fillMaxWidth(progressValue)
                .clip(RoundedCornerShape(50))
                .height(6.dp)
                .background(
                    brush = Brush.horizontalGradient(listOf(Minty7, Minty9))
                )
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun Preview() {
    // Shows the bar filling to half after the initial delay.
    StaticGradientLinearProgressBar(
        modifier = Modifier.padding(20.dp),
        progress = 0.5f
    )
}
