package com.brabevex.android.search.components

import androidx.compose.runtime.Composable
import com.brabevex.android.component.FilterChip

/**
 * One chip of MostSearchedChips: the shared filter chip, never shown selected; a tap calls onClick.
 */
@Composable
fun MostSearchedChipsItem(chip: String, onClick: () -> Unit) {
    FilterChip(label = chip, selected = false, onClick = { _, _ -> onClick() })
}
