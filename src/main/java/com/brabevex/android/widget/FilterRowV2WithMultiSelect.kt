/*
 * Draws the filters as a horizontal lazy row of chips, one item per filter, using a scroll state
 * held by the caller so that code elsewhere can scroll it. Each chip gets its colour flag and
 * optional type colour by position, and its selected look comes from the caller's list of selected
 * names.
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
import com.brabevex.android.common.ui.theme.Gray2
import com.brabevex.android.common.ui.theme.Gray6
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.common.ui.theme.Minty2
import com.brabevex.android.common.ui.theme.Minty7
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.component.PlpFilterChipV3

/**
 * colorChangeList needs an entry for every filter position, while typeColorList may be shorter,
 * and chips past its end get no type colour.
 */
@Composable
internal fun filterRowV2WithMultiSelect(
    scrollState: LazyListState,
    filtersList: List<String>,
    colorChangeList: List<MutableState<Boolean>>,
    selectedItemsFrom: List<String>,
    onSelect: (String, Boolean) -> Unit,
    typeColorList: List<Color>
) {
    LazyRow(modifier = Modifier.padding(start = 20.dp, bottom = 4.dp), state = scrollState) {
        filtersList.forEachIndexed { idx, value ->
            item {
                // The chip's click callback passes the selection flag first and the item second,
                // so the order is swapped before onSelect is called.
                PlpFilterChipV3(
                    colorChangeList[idx],
                    idx,
                    value,
                    selectedItemsFrom.contains(value),
                    unSelectedTextColor = Gray8,
                    selectedTextColor = Gray8,
                    selectedIconColor = Minty7,
                    unSelectedBackgroundColor = White,
                    selectedBackgroundColor = Gray2,
                    onClick = { isSelected, selectItem -> onSelect.invoke(selectItem, isSelected) },
                    modifier = Modifier.padding(horizontal = 5.dp, vertical = 0.dp),
                    typeColor = if (idx < typeColorList.size) typeColorList[idx] else null,
                )
            }
        }
    }
}
