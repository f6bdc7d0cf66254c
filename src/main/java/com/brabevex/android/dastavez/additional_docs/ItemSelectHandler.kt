/*
 * Stores the selected item in shared state, then toggles the bottom sheet in a coroutine. The item
 * is always set before the toggle is launched.
 */
package com.brabevex.android.dastavez.additional_docs

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ItemSelectHandler(private val scope: CoroutineScope, private val selectedItem: MutableState<AdditionalDocsScreenData.AdditionalDocsScreenItem?>, private val sheetState: ModalBottomSheetState) : (AdditionalDocsScreenData.AdditionalDocsScreenItem?) -> Unit {
    override fun invoke(item: AdditionalDocsScreenData.AdditionalDocsScreenItem?) {
        selectedItem.value = item
        // toggleSheet suspends while it animates, so it runs in the given scope. A selection made
        // while the sheet is visible hides the sheet.
        scope.launch { toggleSheet(sheetState) }
    }
}
