/*
 * Draws a padded row of ConfigChip elements that scrolls sideways, one chip per filter string. A
 * chip shows as selected when its label equals selectedItem, and a click passes only the clicked
 * value to onSelect, dropping the callback's first argument. Colours are matched to filters by
 * list position.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.brabevex.android.component.ConfigChip

@Composable
internal fun ConfigFilterListContent(
    filtersList: List<String>,
    selectedItem: String,
    onSelect: (String) -> Unit,
    typeColorList: List<Color>,
) {
    Row(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Selection compares labels by string equality, so if the list holds a label twice, both
        // chips show as selected.
        filtersList.forEachIndexed { index, filter ->
            ConfigChip(
                label = filter,
                selected = selectedItem == filter,
                onClick = { _, value ->
                    onSelect(value)
                },
                modifier = Modifier.padding(horizontal = 4.dp),
                typeColor = if (index < typeColorList.size) {
                    typeColorList[index]
                } else {
                    null
                },
            )
        }
    }
}
