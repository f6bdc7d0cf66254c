/*
 * Defines two composable lambdas that each draw one drawable as a 40 dp image cropped to fit; they
 * differ only in the drawable, pause versus play.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabevex.android.R

/**
 * Kept as a value, so it can be passed directly into any slot that takes a composable lambda.
 */
internal val pauseIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.baseline_pause_circle_filled_24),
        contentDescription = "Play/Pause",
        modifier = Modifier.size(40.dp),
        contentScale = ContentScale.Crop
    )
}

internal val playIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.baseline_play_circle_filled_24),
        contentDescription = "Play/Pause",
        modifier = Modifier.size(40.dp),
        contentScale = ContentScale.Crop
    )
}
