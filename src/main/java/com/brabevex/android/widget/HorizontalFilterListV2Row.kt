/*
 * Builds the same chip row as the search variant, except that the caller passes one theme for
 * every chip instead of it coming from a "Rent" label.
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
internal fun HorizontalFilterListV2Row(
    scrollState: LazyListState,
    filtersList: List<String>,
    colorChangeList: List<MutableState<Boolean>>,
    selectedItem: String,
    typeColorList: List<Color>,
    onSelect: (String) -> Unit,
    themeType: ThemeType
) {
    // The start and bottom padding apply to the row as a whole; each chip is given 5 dp on either
    // side, so neighbouring chips sit 10 dp apart.
    LazyRow(
        modifier = Modifier
            .padding(start = 20.dp, bottom = 4.dp),
        state = scrollState,
    ) {
        // Each label becomes its own lazy item, indexed by position; colorChangeList must hold at
        // least filtersList.size flags or the lookup throws.
        filtersList.forEachIndexed { index, filter ->
            item {
                PlpFilterChipV2(
                    tempColorDisabled = colorChangeList[index],
                    index = index,
                    label = filter,
                    selected = selectedItem == filter,
                    onClick = { _, value -> onSelect(value) },
                    modifier = Modifier.padding(horizontal = 5.dp),
                    typeColor = if(index < typeColorList.size) typeColorList[index] else null,
                    themeType = themeType
                )
            }
        }
    }
}
