/*
 * Keeps one ready-made composable lambda that draws a Material Divider; its LazyItemScope receiver
 * lets it be passed where a lazy-list item's content is expected.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint")
internal object ComposableSingletonsStepsPopupKt {
  val lambda1: @Composable LazyItemScope.() -> Unit = @ComposableTarget(applier = "androidx.compose.ui.UiComposable") {
    // Leaves 16.dp above and below the line.
    androidx.compose.material.Divider(modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp))
  }
}
