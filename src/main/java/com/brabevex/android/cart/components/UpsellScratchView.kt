/*
 * Shows a promo code under a scratch-off card, centred inside four concentric rings. Scratch input
 * goes to ScratchingCanvas through remembered state for the finger offset and the path. When
 * ScratchingCanvas signals completion, a local revealed flag turns on. That flag makes the rings
 * cycle through the Minty shades and shows the tappable code, and the caller's onReveal is then
 * invoked.
 */
package com.brabevex.android.cart.components

import android.graphics.Path
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.Minty1
import com.brabevex.android.common.ui.theme.Minty2
import com.brabevex.android.common.ui.theme.Minty3
import com.brabevex.android.common.ui.theme.Minty4
import com.brabevex.android.common.ui.theme.Minty5
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.returns.components.ScratchedPath
import com.brabevex.android.returns.components.ScratchingCanvas
import com.brabevex.android.util.AgoraTheme

@Composable
fun UpsellScratchView(
    code: String,
    offer: String,
    expiryText: String?,
    modifier: Modifier = Modifier,
    themeType: ThemeType = ThemeType.GENERIC,
    isRevealed: Boolean = false,
    onCodeCtaClick: () -> Unit,
    onReveal: () -> Unit,
) {
    // One shared transition drives all four ring colours. The colours keep animating while the
    // card is hidden, but they are only read once the card is revealed.
    val infiniteTransition = rememberInfiniteTransition()

    // Each ring colour moves linearly between two neighbouring Minty shades for 1000 ms and then
    // reverses, so one full cycle takes 2 s.
    val ringColorInfiniteTransition1 by infiniteTransition.animateColor(
        initialValue = Minty1,
        targetValue = Minty2,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    val ringColorInfiniteTransition2 by infiniteTransition.animateColor(
        initialValue = Minty2,
        targetValue = Minty3,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    val ringColorInfiniteTransition3 by infiniteTransition.animateColor(
        initialValue = Minty3,
        targetValue = Minty4,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    val ringColorInfiniteTransition4 by infiniteTransition.animateColor(
        initialValue = Minty4,
        targetValue = Minty5,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // Dashes are 10 px on and 10 px off, starting at phase 0. This stroke outlines the revealed
    // code.
    val stroke = Stroke(
        width = 2f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    )

    val bitmap = ImageBitmap.imageResource(id = R.drawable.ic_scratch_overlay_minty)

    // Remembered so the same Path object and the last touch offset survive recomposition while the
    // user scratches.
    val currentPathState = remember { mutableStateOf(ScratchedPath(Path())) }
    val moveOffset = remember { mutableStateOf<Offset?>(null) }
    // Seeded only on first composition because remember has no key, so later changes to isRevealed
    // do not reset it.
    val isRevealedState = remember { mutableStateOf(isRevealed) }

    AgoraTheme(themeType = themeType) {
        Box(
            modifier = modifier.size(370.dp)

        ) {
            // Each border is 10 dp and is followed by 10 dp of padding, so the rings sit edge to
            // edge at 0–10, 10–20 and 20–30 dp in from the 370 dp edge. The last border is 100 dp
            // wide, drawn inside the remaining 310 dp box.
            Box(
                modifier = Modifier
                    .size(370.dp)
                    .border(10.dp, color = if (isRevealedState.value) ringColorInfiniteTransition1 else Minty1, shape = CircleShape)
                    .padding(10.dp)
                    .border(10.dp, color = if (isRevealedState.value) ringColorInfiniteTransition2 else Minty1, shape = CircleShape)
                    .padding(10.dp)
                    .border(10.dp, color = if (isRevealedState.value) ringColorInfiniteTransition3 else Minty2, shape = CircleShape)
                    .padding(10.dp)
                    .border(100.dp, color = if (isRevealedState.value) ringColorInfiniteTransition4 else Minty2 , shape = CircleShape)

            )
            {

            }

            // The 270 dp card is centred here and covers the inner part of the 100 dp ring,
            // leaving (310 − 270) / 2 = 20 dp of it visible.
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Remembered without keys because it only writes moveOffset. That write recomposes
                // the view, which passes the new offset back as movedOffset.
                val onMove = remember {
                    { x: Float, y: Float -> moveOffset.value = Offset(x, y) }
                }
                // Keyed on onReveal so a new caller callback is picked up. Setting the local flag
                // first starts the ring animation and shows the code in the same recomposition.
                val onScratchComplete = remember(onReveal) {
                    {
                        isRevealedState.value = true
                        onReveal()
                    }
                }
                ScratchingCanvas(
                    overlayImage = bitmap,
                    modifier = Modifier.align(Alignment.Center),
                    movedOffset = moveOffset.value,
                    onMovedOffset = onMove,
                    currentPath = currentPathState.value.path,
                    cardSize = 270.dp,
                    onReveal = onScratchComplete,
                    isRevealed = isRevealed,
                    content = {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(text = offer)
                            // The expiry line is shown only when expiryText is non-null.
                            expiryText?.let { Text(text = it) }
                            // The code stays out of the composition until the local revealed flag
                            // is set, so it cannot be tapped while hidden.
                            if (isRevealedState.value) {
                                // The padding comes after clickable and drawBehind, so the tap
                                // area and dashed outline include the 8 dp around the code text.
                                Box(
                                    modifier = Modifier
                                        .drawBehind { drawRoundRect(color = Minty5, style = stroke) }
                                        .clickable { onCodeCtaClick() }
                                        .padding(8.dp)
                                ) {
                                    Text(text = code)
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}


// Previews

@Preview
@Composable
private fun UpsellPrev1() {
    // Uses the default isRevealed of false, so the preview shows the unscratched card with static
    // ring colours.
    AgoraTheme {
        UpsellScratchView(
            code = "ABCD123",
            expiryText = "Valid till 28th",
            offer = "10% OFF",
            onCodeCtaClick = {},
            onReveal = {}
        )
    }
}
