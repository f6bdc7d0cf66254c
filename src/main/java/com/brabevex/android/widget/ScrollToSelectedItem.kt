package com.brabevex.android.widget

import androidx.compose.foundation.ScrollState

internal suspend fun scrollToSelectedItem(
    scrollState: ScrollState,
    filtersList: List<String>,
    selectedItem: String,
) {
    // This is -1 when selectedItem is not in filtersList.
    val currentIndexToScroll = filtersList.indexOf(selectedItem)
    scrollState.animateScrollTo(currentIndexToScroll)
}
