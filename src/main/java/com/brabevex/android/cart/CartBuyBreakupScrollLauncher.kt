/*
 * Acts as a no-argument callback that launches a coroutine, which animates the item at index 2 to
 * the top and then moves further into it by the offset in buyCartBreakupHeightOffset.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * Scrolls the cart list to the buy section, then down to its price breakup.
 */
internal class CartBuyBreakupScrollLauncher(
    private val scope: CoroutineScope,
    private val lazyColumnState: LazyListState,
    private val buyCartBreakupHeightOffset: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            val buyCartHeaderIndex = 2
            // Stops when there is no item at index 2 yet: with 2 items, 3 > 2 returns.
            if (buyCartHeaderIndex + 1 > lazyColumnState.layoutInfo.totalItemsCount) return@launch
            if (lazyColumnState.firstVisibleItemIndex != buyCartHeaderIndex) {
                // This suspends until the animation ends, so the jump below starts from the
                // settled item.
                lazyColumnState.animateScrollToItem(index = buyCartHeaderIndex)
            }
            // A zero or negative offset is skipped, and so is an offset the list already shows.
            if (buyCartBreakupHeightOffset.value > 0 &&
                lazyColumnState.firstVisibleItemScrollOffset != buyCartBreakupHeightOffset.value
            ) {
                lazyColumnState.scrollToItem(
                    index = buyCartHeaderIndex,
                    scrollOffset = buyCartBreakupHeightOffset.value,
                )
            }
        }
    }
}
