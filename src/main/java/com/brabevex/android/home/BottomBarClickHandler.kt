/*
 * Handles the bottom bar's sort and filter taps by recording the chosen sheet type in shared state
 * and toggling the modal sheet in a coroutine, since show and hide suspend.
 */
package com.brabevex.android.home

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.widget.BottomFilterBarClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomBarClickHandler(private val scope: CoroutineScope,
                            private val sheetState: ModalBottomSheetState,
                            private val selectedBottomSheet: MutableState<PlpBottomSheetType?>
                            ) : BottomFilterBarClick{
    override fun onSortClick() {
        scope.launch {
            // The type is set before the toggle, so a tap while any sheet is open changes the type
            // but closes the sheet.
            selectedBottomSheet.value = PlpBottomSheetType.Sort
            if (sheetState.isVisible) {
                sheetState.hide()
            }else{
                sheetState.show()
            }
        }
    }

    override fun onFilterClick() {
        scope.launch {
            selectedBottomSheet.value = PlpBottomSheetType.Filter
            if (sheetState.isVisible) {
                sheetState.hide()
            }else{
                sheetState.show()
            }
        }
    }

}
