/*
 * Keeps two ready-made composable lambdas that draw TtoBottomBar with fixed Latin labels and click
 * handlers that do nothing; they differ only in how long the message is.
 */
package com.brabevex.android.returns.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget

@Suppress("ktlint")
internal object ComposableSingletonsTtoBottomBarKt {
  val lambda1: @Composable () -> Unit = @ComposableTarget(applier = "androidx.compose.ui.UiComposable") {
    TtoBottomBar(primaryButtonText = "Primaria", secondaryButtonText = "Secundarium", message = "Potestne realis gracilis nemorosa placere surgere?", onPrimaryClick = { }, onSecondaryClick = { })
  }
  /**
   * Appends a second sentence to the lambda1 message for a longer text, and every other argument
   * matches.
   */
  val lambda2: @Composable () -> Unit = @ComposableTarget(applier = "androidx.compose.ui.UiComposable") {
    TtoBottomBar(primaryButtonText = "Primaria", secondaryButtonText = "Secundarium", message = "Potestne realis gracilis nemorosa placere surgere? Nos sumus agnus habere problema hic", onPrimaryClick = { }, onSecondaryClick = { })
  }
}
