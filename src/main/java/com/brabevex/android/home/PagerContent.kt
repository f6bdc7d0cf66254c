/*
 * Renders a full-width horizontal pager with fixed padding and hands each page's drawing to
 * PagerPageContent, built over the same data list.
 */
package com.brabevex.android.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

/**
 * pageCount is separate from the data list's size; pages beyond the end of the list render empty
 * text, because PagerPageContent looks entries up with getOrNull.
 */
private class PagerContent(
    private val pageCount: Int,
    private val pagerState: PagerState,
    private val outSetViewData: List<OutSetViewDto>
) {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke() {
        HorizontalPager(
            count = pageCount,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 30.dp, end = 10.dp, bottom = 10.dp),
            state = pagerState
        ) { with(PagerPageContent(outSetViewData)) { invoke(page = it) } }
    }
}
