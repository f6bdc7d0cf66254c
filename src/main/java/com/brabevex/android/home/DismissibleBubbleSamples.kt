/*
 * Holds composable lambdas that render DismissibleBubble and DismissibleBubbles with fixed key and
 * text pairs, each passing an empty trailing lambda.
 */
package com.brabevex.android.home

import androidx.compose.runtime.Composable
import com.brabevex.android.common.ui.theme.ThemeType

internal val dismissibleBubbleSample: @Composable () -> Unit = {
    DismissibleBubble(Pair("key", "Some text")) {
    }
}

internal val dismissibleBubbleLongTextSample: @Composable () -> Unit = {
    DismissibleBubble(Pair("key", "Some text which is long"), type = ThemeType.BUY_NEW) {
    }
}

/**
 * All three pairs are identical, including the key, and all use ThemeType.BUY_NEW.
 */
internal val dismissibleBubblesSample: @Composable () -> Unit = {
    DismissibleBubbles(listOf(Pair("key", "Some text which is long"), Pair("key", "Some text which is long"), Pair("key", "Some text which is long")), type = ThemeType.BUY_NEW) {
    }
}
