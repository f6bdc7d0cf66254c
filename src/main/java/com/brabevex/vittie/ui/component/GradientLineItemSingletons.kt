package com.brabevex.vittie.ui.component

import androidx.compose.runtime.Composable

internal object GradientLineItemSingletons {
  /**
   * Passes text only, so every other parameter keeps its default.
   */
  internal val lambda1: @Composable () -> Unit = {
    GradientLineItem(
        text = "Autopay adheres to RBI security standards")
  }

  /**
   * Long text with both an end icon and its content description.
   */
  internal val lambda2: @Composable () -> Unit = {
    GradientLineItem(
        text =
            "Autopay adheres to RBI security standards. LOL Just kidding, we are going to drain your account dry.",
        icon1Url = "woke gibberish",
        icon2Url = "fluid gibberish")
  }

  /**
   * Same as lambda2, but the content description keeps its default.
   */
  internal val lambda3: @Composable () -> Unit = {
    GradientLineItem(
        text =
            "Autopay adheres to RBI security standards. LOL Just kidding, we are going to drain your account dry.",
        icon1Url = "woke gibberish")
  }
}
