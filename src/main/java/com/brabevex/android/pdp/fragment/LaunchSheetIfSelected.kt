/*
 * Opens the modal bottom sheet in a new coroutine, but only while some sheet type is selected.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
fun launchSheetIfSelected(
    showBottomSheet: MutableState<PdpEmi.SheetType?>,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState
) {
    // Only whether the value is null matters; a null selection skips the launch and the selected
    // type itself is never read.
    showBottomSheet.value?.let {
        coroutineScope.launch {
            showSheet(sheetState)
        }
    }
}
