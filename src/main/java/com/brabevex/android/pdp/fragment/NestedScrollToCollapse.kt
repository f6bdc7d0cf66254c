package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

// Collapses the liquidation offer as soon as any scroll starts, without consuming it.
class NestedScrollToCollapse internal constructor(private val isLiquidationOfferExpanded: MutableState<Boolean>) :
    NestedScrollConnection {

    /**
     * Runs before the child scrolls, so any drag or fling collapses the offer. Returning
     * Offset.Zero leaves the whole scroll to the child.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        isLiquidationOfferExpanded.value = false
        return Offset.Zero
    }
}
