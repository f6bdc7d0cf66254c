package com.brabevex.android.returns.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier

@Suppress("ktlint")
internal object ComposableSingletonsSplitButtonKt {
  /**
   * Short labels with no-op handlers, sized by the default modifier.
   */
  val lambda1: @Composable () -> Unit = @ComposableTarget(applier = "androidx.compose.ui.UiComposable") {
    SplitButton(startLabel = "PRIMARY", endLabel = "SECONDARY", startOnClick = { }, endOnClick = { })
  }
  val lambda2: @Composable () -> Unit = @ComposableTarget(applier = "androidx.compose.ui.UiComposable") {
    // Pairs a much longer start label with full width; the end label and handlers match lambda1.
    SplitButton(modifier = Modifier.fillMaxWidth(),startLabel = "That is what she said on a sunny day", endLabel = "SECONDARY", startOnClick = { }, endOnClick = { })
  }
}
