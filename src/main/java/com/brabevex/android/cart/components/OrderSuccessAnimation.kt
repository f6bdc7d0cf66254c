/*
 * Plays the raw order_success Lottie animation once from start to finish, then loops its segment
 * from 35% to 100% forever. Two progress states share one composition. The looping state only
 * starts playing once the single full play reaches 1, and a progress lambda picks which state is
 * drawn.
 */
package com.brabevex.android.cart.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brabevex.android.R

@Composable
fun OrderSuccessAnimation(modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.order_success))

    // With the library defaults this runs one iteration over the full 0–1 range and then holds at
    // 1.
    val fullPlayAnimation = animateLottieCompositionAsState(composition)
    val loopingAnimation = animateLottieCompositionAsState(
        composition = composition,
        isPlaying = fullPlayAnimation.value >= 1f,
        clipSpec = LottieClipSpec.Progress(0.35f, 1f),
        iterations = LottieConstants.IterateForever
    )

    // Progress is passed as a lambda so it is read as the animation draws. It returns the full
    // play's value below 1 and the loop's value afterwards, so the view continues at 0.35 instead
    // of restarting at 0.
    val progress = remember(fullPlayAnimation, loopingAnimation) {
        {
            if (fullPlayAnimation.value < 1f) {
                fullPlayAnimation.value
            } else {
                loopingAnimation.value
            }
        }
    }

    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier,
    )
}

@Preview(showBackground = true)
@Composable
fun OrderCancellationAnimationPreview() {
    OrderSuccessAnimation()
}
