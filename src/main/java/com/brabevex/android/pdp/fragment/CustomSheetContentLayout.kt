/*
 * Wraps a mutable sheet-content slot as a column-scoped composable. Reading the state during
 * composition makes it recompose whenever a new content lambda is assigned.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CustomSheetContentLayout(
    private val customSheetContent: MutableState<@Composable ColumnScope.() -> Unit>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val content = customSheetContent.value

        content(columnScope)
    }
}
