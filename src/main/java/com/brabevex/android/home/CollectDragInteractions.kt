/*
 * Sends every interaction from the pager's interaction stream to a PlpProductTileDragCollector
 * built from the shared flag and the drag callback.
 */
package com.brabevex.android.home

import com.google.accompanist.pager.PagerState

import kotlin.jvm.internal.Ref

suspend fun collectDragInteractions(
    pagerState: PagerState,
    isDragReported: Ref.BooleanRef,
    onDrag: () -> Unit
) {
    pagerState.interactionSource.interactions.collect(
        PlpProductTileDragCollector(isDragReported, onDrag)
    )
}
