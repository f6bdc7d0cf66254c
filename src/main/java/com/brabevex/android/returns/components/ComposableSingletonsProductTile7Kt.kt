/*
 * Keeps two ready-made composable lambdas that each draw ProductTile7 from a hard-coded
 * ProductTile7Data and an empty trailing lambda, so both layouts can be reused as fixed values.
 */
package com.brabevex.android.returns.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier

@Suppress("ktlint")
internal object ComposableSingletonsProductTile7Kt {
  val lambda1: @Composable () -> Unit = @ComposableTarget(applier = "androidx.compose.ui.UiComposable") {
    ProductTile7(modifier = Modifier.fillMaxWidth(), data = ProductTile7Data("","- 99.99%","Chair with AI capabilities & mines crypto",
        "Rs 30000", "Rs 1000000 million crores")) { }
  }
  /**
   * Differs from lambda1 only in the last string and in leaving out the modifier, so ProductTile7
   * uses its default one.
   */
  val lambda2: @Composable () -> Unit = @ComposableTarget(applier = "androidx.compose.ui.UiComposable") {
    ProductTile7(data = ProductTile7Data("","- 99.99%","Chair with AI capabilities & mines crypto",
        "Rs 30000", "Rs 797979")) { }
  }
}
