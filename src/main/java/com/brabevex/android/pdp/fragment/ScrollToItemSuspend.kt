/*
 * Suspends until the list animates to item index 8, with a 400-pixel offset.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.scrollToItemSuspend(listScrollState: LazyListState) {
    listScrollState.animateScrollToItem(index = 8, scrollOffset = 400)
}
