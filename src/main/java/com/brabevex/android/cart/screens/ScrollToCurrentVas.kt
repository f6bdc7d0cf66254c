/*
 * Animates a pager to the page of the VAS item whose key matches the current key, or to the first
 * page.
 */
package com.brabevex.android.cart.screens

import com.brabevex.android.cart.components.CartVasItemData
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.scrollToCurrentVas(
    vasItems: List<CartVasItemData?>?,
    currentVasKey: String?,
    pagerState: PagerState
) {
    val currentVasItemIndex = runCatching {
        vasItems?.run { indexOf(vasItems.firstOrNull { it?.vasItem?.key == currentVasKey }) }
    }.getOrDefault(0)

    launch {
        // A null list, a failed lookup or a negative index from indexOf all fall back to page 0.
        val index = currentVasItemIndex?.takeIf { it >= 0 } ?: 0
        pagerState.animateScrollToPage(index)
    }
}
