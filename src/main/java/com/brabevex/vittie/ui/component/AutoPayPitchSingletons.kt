/*
 * Keeps a composable lambda that draws AutoPayPitch with fixed sample copy, two no-op callbacks
 * and a plain Modifier.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object AutoPayPitchSingletons {
  /**
   * These positional arguments must follow the order of AutoPayPitch's parameters.
   */
  internal val samplePitch: @Composable () -> Unit = {
    AutoPayPitch(
        AutoPayPitchData(
            "Tired of paying rent every month?",
            "SWITCH TO AUTOPAY",
            "",
            "Sign up for Autopay to get 10% off up to ₹3000 on your 3rd month renewal",
            ""),
        {},
        {},
        Modifier)
  }
}
