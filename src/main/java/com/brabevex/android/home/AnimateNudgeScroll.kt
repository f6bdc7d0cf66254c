/*
 * Plays a one-time nudge on a pager: only when both indices match and the shared flag is true does
 * it scroll forward then back.
 */
package com.brabevex.android.home

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.MutableState

import com.google.accompanist.pager.PagerState

suspend fun animateNudgeScroll(
    animatePosition: Int,
    indexToAnimate: Int,
    shouldAnimateItem: MutableState<Boolean>,
    pagerState: PagerState
) {
    if (animatePosition != indexToAnimate || !shouldAnimateItem.value) return
    // Cleared before the suspending scrolls, so later calls skip the nudge even if this one is
    // cancelled.
    shouldAnimateItem.value = false
    pagerState.animateScrollBy(150f, tween(durationMillis = 300, delayMillis = 1500))
    // Undoes the +150 so the net offset is zero.
    pagerState.animateScrollBy(-150f, tween(durationMillis = 300, delayMillis = 200))
}
