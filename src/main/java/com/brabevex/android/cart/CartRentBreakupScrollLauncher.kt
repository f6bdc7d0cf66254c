/*
 * Acts as a no-argument callback that launches a coroutine, which animates the item at index 3 to
 * the top and then moves further into it by the offset in rentCartBreakupHeightOffset.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * Scrolls the cart list to the rent section, then down to its price breakup.
 */
internal class CartRentBreakupScrollLauncher(
    private val scope: CoroutineScope,
    private val lazyColumnState: LazyListState,
    private val rentCartBreakupHeightOffset: MutableState<Int>,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            val rentCartHeaderIndex = 3
            // Stops when there is no item at index 3 yet: with 3 items, 4 > 3 returns.
            if (rentCartHeaderIndex + 1 > lazyColumnState.layoutInfo.totalItemsCount) return@launch
            if (lazyColumnState.firstVisibleItemIndex != rentCartHeaderIndex) {
                // This suspends until the animation ends, so the jump below starts from the
                // settled item.
                lazyColumnState.animateScrollToItem(index = rentCartHeaderIndex)
            }
            // A zero or negative offset is skipped, and so is an offset the list already shows.
            if (rentCartBreakupHeightOffset.value > 0 &&
                lazyColumnState.firstVisibleItemScrollOffset !=
                rentCartBreakupHeightOffset.value
            ) {
                // This jumps without animation. With an offset of 300, item 3 stays first and is
                // scrolled 300 px into itself.
                lazyColumnState.scrollToItem(
                    index = rentCartHeaderIndex,
                    scrollOffset = rentCartBreakupHeightOffset.value,
                )
            }
        }
    }
}
