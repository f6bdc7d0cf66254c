/*
 * Shows the date selector in the shared bottom sheet, or hides the sheet if it is already visible.
 */
package com.brabevex.android.schedule.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.schedule.model.ScheduleBottomSheetType

suspend fun toggleDateSheet(
    sheetState: ModalBottomSheetState,
    selectedBottomSheet: MutableState<ScheduleBottomSheetType?>,
) {
    // Set even when hiding, so the date selector stays the chosen content afterwards.
    selectedBottomSheet.value = ScheduleBottomSheetType.DATE_SELECTOR
    if (sheetState.isVisible) {
        sheetState.hide()
    } else {
        sheetState.show()
    }
}
