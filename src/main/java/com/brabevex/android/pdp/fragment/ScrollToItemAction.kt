/*
 * Click handler that launches the fixed list scroll in the given scope, so the click returns while
 * the animation runs.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToItemAction(
    private val coroutineScope: CoroutineScope,
    private val listScrollState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch { scrollToItemSuspend(listScrollState) }
    }
}
