/*
 * Keeps two ready-made composable lambdas that draw SplitButton with fixed labels and click
 * handlers that do nothing; they differ only in width and in how long the primary label is.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier

@Suppress("ktlint")
internal object ComposableSingletonsSplitButtonKt {
  /**
   * Uses two short labels and leaves out the modifier, so SplitButton keeps its default one.
   */
  val lambda1: @Composable () -> Unit = @ComposableTarget(applier = "androidx.compose.ui.UiComposable") {
    SplitButton(primaryButtonText = "PRIMARY", secondaryButtonText = "SECONDARY", onPrimaryClick = { }, onSecondaryClick = { })
  }
  val lambda2: @Composable () -> Unit = @ComposableTarget(applier = "androidx.compose.ui.UiComposable") {
    // Pairs a much longer primary text with full width; the secondary text and handlers match lambda1.
    SplitButton(modifier = Modifier.fillMaxWidth(),primaryButtonText = "That is what she said on a sunny day", secondaryButtonText = "SECONDARY", onPrimaryClick = { }, onSecondaryClick = { })
  }
}
