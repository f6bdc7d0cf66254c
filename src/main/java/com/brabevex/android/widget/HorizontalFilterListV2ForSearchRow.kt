/*
 * Shows a sideways-scrolling row of filter chips for search, one per label, highlighting the chip
 * whose label equals selectedItem and passing clicks to onSelect. The caller owns the scroll state
 * and the per-chip colour flags, while the theme is chosen here for each chip.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.PlpFilterChipV2

@Composable
internal fun HorizontalFilterListV2ForSearchRow(
    scrollState: LazyListState,
    filtersList: List<String>,
    colorChangeList: List<MutableState<Boolean>>,
    selectedItem: String,
    typeColorList: List<Color>,
    onSelect: (String) -> Unit,
) {
    LazyRow(
        modifier = Modifier
            .padding(start = 20.dp, bottom = 4.dp),
        state = scrollState,
    ) {
        // colorChangeList needs an entry for every label, while typeColorList may be shorter and
        // leaves the remaining chips with a null colour.
        filtersList.forEachIndexed { index, filter ->
            item {
                // Selection is plain string equality, so duplicate labels would all show as
                // selected; a click forwards only the callback's second argument.
                PlpFilterChipV2(
                    tempColorDisabled = colorChangeList[index],
                    index = index,
                    label = filter,
                    selected = selectedItem == filter,
                    onClick = { _, value -> onSelect(value) },
                    modifier = Modifier.padding(horizontal = 5.dp),
                    typeColor = if(index < typeColorList.size) typeColorList[index] else null,
                    // The first chip gets the rent theme when a "Rent" filter is present
                    themeType =  if(index == 0 && filtersList.contains("Rent")) ThemeType.RENT else ThemeType.BUY_NEW
                )
            }
        }
    }
}
