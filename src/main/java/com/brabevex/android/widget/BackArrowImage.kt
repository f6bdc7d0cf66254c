package com.brabevex.android.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.brabevex.android.R

/**
 * Back arrow of the top bars: the gray arrow for light bars, tapping it calls onClicked.
 */
@Composable
internal fun BackArrowImage(modifier: Modifier = Modifier, onClicked: () -> Unit) {
    Image(
        painter = painterResource(id = R.drawable.ic_arrow_left_gray),
        contentDescription = "back/up",
        modifier = modifier.clickable(onClick = onClicked)
    )
}

@Composable
internal fun BackArrowImageLight(modifier: Modifier = Modifier, onClicked: () -> Unit) =
    BackArrowImage(modifier = modifier, onClicked = onClicked)

/**
 * White arrow for the dark (Unlmtd blue) bar.
 */
@Composable
internal fun BackArrowImageDark(modifier: Modifier = Modifier, onClicked: () -> Unit) {
    Image(
        painter = painterResource(id = R.drawable.ic_arrow_left_white_unlmtd),
        contentDescription = "back/up",
        modifier = modifier.clickable(onClick = onClicked)
    )
}
