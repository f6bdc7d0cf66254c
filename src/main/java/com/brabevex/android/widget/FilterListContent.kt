/*
 * Draws a row of PlpFilterChip elements that scrolls sideways, one chip per filter, using a
 * ScrollState owned by the caller. As each chip is placed, its x offset in the row is written into
 * chipOffsets under its index. Those offsets, used with the same scroll state, let scrolling code
 * bring a chosen chip into view. A click passes only the clicked value to onSelect, and each
 * chip's theme comes from the text of its label.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.PlpFilterChip

@Composable
internal fun FilterListContent(
    scrollState: ScrollState,
    filtersList: List<String>,
    selectedItem: String,
    typeColorList: List<Color>,
    onSelect: (String) -> Unit,
    chipOffsets: MutableMap<Int, Int>,
) {
    Row(
        modifier = Modifier
            .padding(start = 20.dp, bottom = 12.dp)
            .horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // chipOffsets is filled only when chips are placed, so it stays empty until the row has
        // been laid out. Each value is positionInParent x in pixels, cut down to an Int. This code
        // only adds entries and never removes them.
        filtersList.forEachIndexed { index, filter ->
            PlpFilterChip(
                index = index,
                label = filter,
                selected = selectedItem == filter,
                onClick = { _, value ->
                    onSelect(value)
                },
                modifier = Modifier.padding(horizontal = 5.dp).onPlaced { chipOffsets[index] = it.positionInParent().x.toInt() },
                typeColor = if (index < typeColorList.size) {
                    // Colours are matched by position. Filters past the end of typeColorList get
                    // null.
                    typeColorList[index]
                } else {
                    null
                },
                // The chip theme is derived from the filter label
                themeType = when {
                    // The checks run in order, so a label containing both RENT and REFURB gets
                    // RENT. Matching is case-sensitive, so "rent" falls through to BUY_NEW.
                    filter.contains("RENT") -> {
                        ThemeType.RENT
                    }

                    filter.contains("REFURB") -> {
                        ThemeType.BUY_REFURB
                    }

                    else -> {
                        ThemeType.BUY_NEW
                    }
                },
            )
        }
    }
}
