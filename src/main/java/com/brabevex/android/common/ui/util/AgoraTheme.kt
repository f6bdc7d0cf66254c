/*
 * Exposes the current theme colors from a composition local, readable only inside composable code.
 */
package com.brabevex.android.common.ui.util

import androidx.compose.runtime.Composable
import com.brabevex.android.common.ui.theme.AgoraColors
import com.brabevex.android.common.ui.theme.localAgoraColors

object AgoraTheme {
    val colors: AgoraColors
        @Composable
        get() = localAgoraColors.current
}
