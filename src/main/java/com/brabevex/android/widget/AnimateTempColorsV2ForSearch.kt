/*
 * Scrolls a filter row to the selected entry when it is present, then switches on one colour flag
 * per filter every 150 ms, walking a shared index forward.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun animateTempColorV2ForSearch(
    filtersList: List<String>,
    selectedItem: String,
    scrollState: LazyListState,
    colorChangeList: List<MutableState<Boolean>>,
    horizontalFilterListV2ForSearchIndex: MutableState<Int>
) {
    // indexOf returns the first match, so if the name appears more than once the row scrolls to
    // the earliest one.
    if (filtersList.contains(selectedItem)) {
        // bring the selected item into view before the chips light up
        scrollState.animateScrollToItem(index = filtersList.indexOf(selectedItem))
    }
    repeat(filtersList.size) {
        // Starts from the counter's current value, not zero, and each call advances it by
        // filtersList.size.
        colorChangeList[horizontalFilterListV2ForSearchIndex.value].value = true
        horizontalFilterListV2ForSearchIndex.value++
        delay(150)
    }
}
