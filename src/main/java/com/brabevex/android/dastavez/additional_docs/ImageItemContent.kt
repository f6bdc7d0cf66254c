/*
 * Draws one tile of a lazy row for the item at index i. It looks up the image picked for that item
 * in uriMap and sends taps to onSelect through an ItemSelectAction. A 16 dp gap follows the tile.
 */
package com.brabevex.android.dastavez.additional_docs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ImageItemContent(scope: LazyItemScope, i: Int, items: List<AdditionalDocsScreenData.AdditionalDocsScreenItem?>, uriMap: SnapshotStateMap<String, AdditionalDocsScreenData.AdditionalDocsScreenItem>, onSelect: (AdditionalDocsScreenData.AdditionalDocsScreenItem?) -> Unit) {
    // i must be a valid index into items, or this throws. A null item still renders, with a null
    // label.
    val item = items[i]
    // Entries are keyed by label followed by document label
    val uri = uriMap[(item?.label ?: "") + (item?.documentLabel ?: "")]
    val label = item?.label
    // Keyed on onSelect and item, so the same action instance is kept across recompositions until
    // either one changes.
    val onItemSelect = remember(onSelect, item) { ItemSelectAction(onSelect, item) }
    ImageTile(item = uri, label = label, onClick = onItemSelect)
    Spacer(Modifier.width(16.dp))
}
