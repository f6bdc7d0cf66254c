package com.brabevex.android.widget

import com.google.accompanist.pager.PagerState

/**
 * Animates the pager to index 1; any exception is printed, not rethrown.
 */
suspend fun scrollToPageOne(pagerState: PagerState) {
    try {
        pagerState.animateScrollToPage(1)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
