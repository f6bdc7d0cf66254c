/*
 * Scrolls a filter row to the selected label, then turns the chips' colour flags on one by one,
 * 150 ms apart.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun animateSelectedChips(
    filtersList: List<String>,
    selectedItem: String,
    scrollState: LazyListState,
    colorChangeList: List<MutableState<Boolean>>,
    tempColorDisabledIndex: MutableState<Int>,
) {
    if (filtersList.contains(selectedItem)) {
        scrollState.animateScrollToItem(
            filtersList.indexOf(selectedItem),
        )
    }
    // Turn chip colours on one after another
    repeat(filtersList.size) {
        // Starts from the shared index's current value, so with four filters and index 0, chips 0
        // to 3 turn on at 0, 150, 300 and 450 ms.
        colorChangeList[tempColorDisabledIndex.value].value = true
        tempColorDisabledIndex.value++
        delay(150)
    }
}
