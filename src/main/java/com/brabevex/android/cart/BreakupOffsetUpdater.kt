/*
 * Writes each Float offset into the shared Int state, truncating toward zero, so 12.9f stores 12.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.MutableState

internal class BreakupOffsetUpdater(
    private val buyCartBreakupHeightOffset: MutableState<Int>
) : (Float) -> Unit {
    override fun invoke(offset: Float) {
        buyCartBreakupHeightOffset.value = offset.toInt()
    }
}
