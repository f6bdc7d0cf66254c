/*
 * Splits a list of component DTOs into rows of two and builds a top-aligned Column holding one
 * full-width Row per pair, with the caller's modifier on the Column; a parameterless preview
 * overload wraps its content in MdcTheme.
 */
package com.brabevex.android.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.brabevex.android.network.ComponentDto
import com.google.accompanist.themeadapter.material.MdcTheme

@Deprecated(
    message = "No longer used in the project",
    ReplaceWith("GridWidget1")
)
@Composable
fun VerticalGridWidget(
    items: List<ComponentDto>,
    modifier: Modifier = Modifier
) {
// Group items into pairs
    val pairedList = items.withIndex()
        .groupBy { it.index / 2 }
        .map { entry -> entry.value.map { it.value } }
    // Pairing keys each index by index / 2, and groupBy keeps first-seen order, so five items give
    // rows [0,1], [2,3], [4]; an empty list gives no rows.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // SpaceAround puts equal space on both sides of each cell, so a lone odd item in the last
        // row sits centred.
        pairedList.forEach { pair ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceAround,
            ) {
                pair.forEach { componentDto ->
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun VerticalGridWidget() {
    MdcTheme {
    }
}
