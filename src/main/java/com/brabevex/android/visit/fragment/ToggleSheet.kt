/*
 * Suspends while opening or closing the modal sheet, always resetting the selected sheet type to
 * the date selector first, so reopening never shows the success view.
 */
package com.brabevex.android.visit.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.brabevex.android.schedule.model.ScheduleBottomSheetType

internal suspend fun toggleSheet(
    sheetState: ModalBottomSheetState,
    selectedBottomSheet: MutableState<ScheduleBottomSheetType?>
) {
    selectedBottomSheet.value = ScheduleBottomSheetType.DATE_SELECTOR
    if (sheetState.isVisible) {
        sheetState.hide()
    } else {
        sheetState.show()
    }
}
