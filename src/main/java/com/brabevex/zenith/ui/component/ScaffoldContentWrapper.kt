/*
 * Wraps scaffold content so it always renders left-to-right, passing the scaffold's padding
 * through unchanged.
 */
package com.brabevex.zenith.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Implementing the composable function type lets an instance be passed directly as a scaffold's
 * content lambda.
 */
class ScaffoldContentWrapper(private val content: @Composable (PaddingValues) -> Unit) : @Composable ((PaddingValues) -> Unit) {

    @Composable
    override fun invoke(p1: PaddingValues) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            content(p1)
        }
    }
}
