/*
 * Gives the bottom sheet a body that reads the mutable state each time it is invoked, so replacing
 * that value changes what the sheet shows.
 */
package com.brabevex.android.cart.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private fun sheetContent(
    customSheetContent: MutableState<@Composable (ColumnScope.() -> Unit)>
): @Composable ColumnScope.() -> Unit =
    {
        customSheetContent.value.invoke(this)
    }
