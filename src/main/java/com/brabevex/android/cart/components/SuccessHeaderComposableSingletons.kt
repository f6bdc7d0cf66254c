/*
 * Holds a small circular progress indicator lambda meant to run inside an animated-visibility
 * content block.
 */
package com.brabevex.android.cart.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.minty7

/**
 * The AnimatedVisibilityScope receiver means this lambda can only be invoked from such a scope.
 * Modifier.then with size gives the same result as applying size(18.dp) directly.
 */
internal val successHeaderProgressIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator(modifier = Modifier.then(Modifier.size(18.dp)), color = minty7, strokeWidth = 2.dp)
}
