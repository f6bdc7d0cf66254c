/*
 * Suspend function object that sets the selected bottom sheet to the success type and then opens
 * the modal sheet, using the sheet state and selection holder it shares with the screen.
 */
package com.brabevex.android.schedule.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.schedule.model.ScheduleBottomSheetType
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class ShowSuccessBottomSheet internal constructor(
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<ScheduleBottomSheetType?>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        selectedBottomSheet.value = ScheduleBottomSheetType.SUCCESS
        // The type is set before show() suspends, so a sheet that is already visible just switches
        // to success without being shown again.
        if (!sheetState.isVisible) {
            sheetState.show()
        }
    }
}
