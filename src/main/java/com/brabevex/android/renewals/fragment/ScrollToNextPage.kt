package com.brabevex.android.renewals.fragment

import com.google.accompanist.pager.PagerState

/**
 * Suspends until the animation ends. VasSubmitAction calls it only when not on the last page.
 */
suspend fun scrollToNextPage(pagerState: PagerState) {
    // Animate to the page after the current one
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
