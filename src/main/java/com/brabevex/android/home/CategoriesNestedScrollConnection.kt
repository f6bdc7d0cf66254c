/*
 * Watches nested scroll deltas before the child consumes them: any scroll collapses the
 * liquidation offer, and large enough vertical scrolls set category visibility, while nothing is
 * ever consumed.
 */
package com.brabevex.android.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.math.abs

class CategoriesNestedScrollConnection(
    private val isLiquidationOfferExpanded: MutableState<Boolean>,
    private val areCategoriesVisible: MutableState<Boolean>
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        isLiquidationOfferExpanded.value = false
        val isHorizontalScroll = abs(available.x) > abs(available.y)
        // Flings must move further than drags before the categories are toggled.
        val threshold = if (source == NestedScrollSource.Fling) 100 else 25
        if (available.getDistance() > threshold && !isHorizontalScroll) {
            // Only a strictly vertical positive delta shows the categories; for example, a drag of
            // (0, 30) passes the 25 threshold and shows them, while (0, -30) hides them.
            areCategoriesVisible.value = available.y > 0 && available.x == 0f
        }
        return Offset.Zero
    }
}
