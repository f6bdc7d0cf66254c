/*
 * Renders one FilterChip per string in filtersList, in list order, inside a row that scrolls
 * sideways once the chips overflow its width. Selection is plain string equality with
 * selectedItem, so no chip is selected when selectedItem matches none of them.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.component.FilterChip

/**
 * Chips of HorizontalFilterListWithBg in a scrolling row; the chip equal to selectedItem is
 * selected, and any chip tap reports its label through onSelect.
 */
@Composable
internal fun HorizontalFilterListWithBgContent(
    selectedItem: String,
    filtersList: List<String>,
    onSelect: (String) -> Unit,
    type: ThemeType
) {
    // Padding comes before horizontalScroll, so the 20dp start inset stays fixed while the chips
    // scroll. There is no end padding.
    Row(
        modifier = Modifier
            .padding(start = 20.dp, top = 12.dp, bottom = 12.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each chip gets its own HorizontalFilterListWithBgSelect around onSelect; the chip
        // receives only its label and whether it equals selectedItem, not its index.
        filtersList.forEach { filter ->
            FilterChip(
                label = filter,
                selected = selectedItem == filter,
                onClick = HorizontalFilterListWithBgSelect(onSelect),
                themeType = type
            )
        }
    }
}
