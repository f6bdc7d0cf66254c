/*
 * Opens the modal sheet and records that it was shown for the given reschedule data.
 */
package com.brabevex.android.reschedule.fragments

import androidx.compose.material.ModalBottomSheetState
import com.brabevex.android.reschedule.models.RescheduleData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetShownLogger(
    private val coroutineScope: CoroutineScope,
    private val fragment: RescheduleQuestionsFragment,
    private val data: RescheduleData.Companion.RescheduleData,
    private val sheetState: ModalBottomSheetState
) {
    operator fun invoke() {
        // show() is launched rather than awaited, so the logging call runs before the sheet
        // finishes opening.
        coroutineScope.launch {
            sheetState.show()
        }
        fragment.logBottomSheetShown(data)
    }
}
