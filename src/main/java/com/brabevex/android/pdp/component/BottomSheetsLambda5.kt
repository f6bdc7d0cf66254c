/*
 * Places a horizontal Material divider inside a lazy list item, spaced 16dp from the content above
 * and below.
 */
package com.brabevex.android.pdp.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.BottomSheetsLambda5() {
    // The LazyItemScope receiver means this can only be called from within a lazy list item.
    Divider(modifier = Modifier.padding(vertical = 16.dp))
}
