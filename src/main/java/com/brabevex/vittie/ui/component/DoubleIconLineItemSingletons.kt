package com.brabevex.vittie.ui.component

import androidx.compose.runtime.Composable

internal object DoubleIconLineItemSingletons {
  /**
   * Passes text only, so every other parameter keeps its default.
   */
  internal val textOnly: @Composable () -> Unit = {
    DoubleIconLineItem(
        text = "Autopay adheres to RBI security standards")
  }

  /**
   * Long text with both a start and an end icon.
   */
  internal val longTextWithBothIcons: @Composable () -> Unit = {
    DoubleIconLineItem(
        text =
            "Autopay adheres to RBI security standards. LOL Just kidding, we are going to drain your account dry.",
        icon1Url = "woke gibberish",
        icon2Url = "fluid gibberish")
  }

  /**
   * Same as longTextWithBothIcons, but the end icon keeps its default.
   */
  internal val longTextWithStartIcon: @Composable () -> Unit = {
    DoubleIconLineItem(
        text =
            "Autopay adheres to RBI security standards. LOL Just kidding, we are going to drain your account dry.",
        icon1Url = "woke gibberish")
  }
}
