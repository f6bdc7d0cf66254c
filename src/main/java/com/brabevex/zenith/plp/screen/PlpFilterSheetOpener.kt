/*
 * Opens the filter bottom sheet as a no-argument callback: it sets the shared sheet-type state to
 * the filter type, logs an event, then shows the sheet in a coroutine.
 */
package com.brabevex.zenith.plp.screen

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.zenith.helper.EventHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class PlpFilterSheetOpener(
    private val scope: CoroutineScope,
    private val bottomSheetType: MutableState<PlpBottomSheetType?>,

    private val sheetState: ModalBottomSheetState
): () -> Unit {
    override fun invoke() {
        bottomSheetType.value = PlpBottomSheetType.FILTER_BOTTOM_SHEET
        EventHelper.plpFiltersBottomsheetOpened()
        scope.launch {
            // A repeat call while the sheet is visible only resets the type and logs again.
            if (!sheetState.isVisible) {
                sheetState.show()
            }
        }
    }
}
