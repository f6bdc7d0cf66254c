package com.brabevex.android.util

import androidx.compose.runtime.Composable
import com.brabevex.android.common.ui.theme.AgoraColors
import com.brabevex.android.common.ui.theme.localAgoraColors

/**
 * An object that contains references to the current values in [AgoraColors].
 *
 * A Composable hierarchy that uses [AgoraTheme] assumes that these values have been set by an
 * ancestor Composable using [AgoraColors].
 *
 * All values are retrieved from the closest ancestral use of [AgoraColors].
 */
object AgoraTheme {
    val colors: AgoraColors
        @Composable get() = localAgoraColors.current
}
