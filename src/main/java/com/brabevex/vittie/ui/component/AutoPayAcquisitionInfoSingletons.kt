/*
 * Stores a ready-made composable lambda that draws AutoPayAcquisitionInfo with fixed sample
 * strings, a white background and a no-op callback.
 */
package com.brabevex.vittie.ui.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brabevex.android.common.ui.theme.white

internal object AutoPayAcquisitionInfoSingletons {
  /**
   * The data fields are passed by position, so reordering AutoPayAcquisitionInfoData's constructor
   * parameters could shift these strings into other slots.
   */
  internal val sampleAcquisitionInfo: @Composable () -> Unit = {
    AutoPayAcquisitionInfo(
        AutoPayAcquisitionInfoData(
            "You have signed up for Autopay",
            "₹2000* will be deducted monthly from your account.\n ₹2000* will be deducted monthly from your account",
            "",
            "* excluding offers on first purchase!",
            "A maximum amount of ₹3000 will be blocked in your account for the recurring transaction.\n A maximum amount of ₹3000 will be blocked in your account for the recurring transaction.",
            ""),
        Modifier.background(white),
        {})
  }
}
