/*
 * Writes a reported rent breakup height into caller-owned state and truncates fractions, so 12.9
 * becomes 12.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.MutableState

internal class RentBreakupHeightOffsetUpdater(private val rentCartBreakupHeightOffset: MutableState<Int>) :
  (Float) -> Unit {
  override fun invoke(height: Float) {
    rentCartBreakupHeightOffset.value = height.toInt()
  }
}
