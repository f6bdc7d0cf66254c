/*
 * Provides a reusable composable spinner drawn as an indeterminate circular progress indicator.
 */
package com.brabevex.zenith.routing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.brabevex.zenith.ui.unlmtdPurple1

/**
 * As an AnimatedVisibilityScope extension, it can only be invoked from within animated-visibility
 * content.
 */
internal val routingLoadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator(
        color = unlmtdPurple1
    )
}
