/*
 * Draws a horizontal Material divider as a lazy-list item, with 16dp of space above and below it.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.BottomSheetsLambda4() {
    // Vertical padding applies 16dp to both top and bottom, leaving 32dp of total spacing.
    Divider(modifier = Modifier.padding(vertical = 16.dp))
}
