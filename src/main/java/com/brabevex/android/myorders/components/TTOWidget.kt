/*
 * Shows a clickable banner from either a Lottie animation URL or a static image URL, and Lottie
 * takes priority. When both are null or empty nothing is composed. Whichever branch draws gets the
 * same modifier and click handler, and a null onClick still leaves the view clickable but does
 * nothing.
 */
package com.brabevex.android.myorders.components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun TTOWidget(
    modifier: Modifier = Modifier,
    lottieUrl: String? = null,
    imageUrl: String? = null,
    onClick: (() -> Unit)? = null
) {
    // A non-empty lottieUrl wins even when imageUrl is set, and the image is not used as a
    // fallback while the animation loads or after it fails.
    if (!lottieUrl.isNullOrEmpty()) {
        val compositionResult = rememberLottieComposition(
            LottieCompositionSpec.Url(lottieUrl)
        )
        val composition = compositionResult.value
        // Until the composition loads successfully this branch emits nothing.
        if (compositionResult.isSuccess) {
        // IterateForever loops the animation for as long as it stays in composition.
        val progress by animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever
        )
            // Progress is passed as a lambda, so each frame reads the latest animated value.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = modifier.then(Modifier.clickable { onClick?.invoke() }),
                contentScale = ContentScale.Crop
            )
        }
    } else if (!imageUrl.isNullOrEmpty()) {
        AsyncImage(
            model = imageUrl,
            contentDescription = "Terminate to own",
            modifier = modifier.then(Modifier.clickable { onClick?.invoke() }),
            contentScale = ContentScale.Crop
        )
    }
}
