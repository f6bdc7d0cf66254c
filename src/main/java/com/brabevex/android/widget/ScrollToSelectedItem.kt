package com.brabevex.android.widget

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

internal suspend fun scrollToSelectedItem(
    scrollState: ScrollState,
    filtersList: List<String>,
    selectedItem: String,
    chipOffsets: Map<Int, Int>,
) {
    // This is -1 when selectedItem is not in filtersList.
    val currentIndexToScroll = filtersList.indexOf(selectedItem)
    // The chips' offsets are known once the row is laid out, when maxValue leaves Int.MAX_VALUE.
    snapshotFlow { scrollState.maxValue }.first { it != Int.MAX_VALUE }
    scrollState.animateScrollTo(chipOffsets[currentIndexToScroll] ?: 0)
}
