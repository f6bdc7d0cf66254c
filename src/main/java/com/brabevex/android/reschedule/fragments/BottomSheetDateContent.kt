/*
 * Renders the date-picking bottom sheet by turning the shared list of available dates into
 * DateSelector items, and shares the selected index state with DateSelector. The first callback
 * finishes the host activity. The second hides the sheet and logs an analytics event, but only
 * when the UI state is a success that holds data.
 */
package com.brabevex.android.reschedule.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brabevex.android.events.Events
import com.brabevex.android.reschedule.DateSelector
import com.brabevex.android.reschedule.GenericDateSelectorData
import com.brabevex.android.reschedule.RescheduleActivity
import com.brabevex.android.reschedule.models.RescheduleData
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetDateContent(
    private val bottomSheetAvailableDates: SnapshotStateList<RescheduleData.Companion.AvailableDatesItem>,
    private val selectedDateIndex: MutableState<Int>,
    private val fragment: RescheduleQuestionsFragment,
    private val uiState: State<UiState<*>>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {

    /**
     * As a ColumnScope extension, this can only be called inside a Column-like layout. Reading the
     * snapshot list here makes the selector recompose when the list changes.
     */
    @Composable
    fun ColumnScope.Content() {
        DateSelector(
            title = "Reschedule Activity",
            availableDates = bottomSheetAvailableDates.map {
                // Each field is copied one to one, so list order and the selected flags carry
                // over, and an empty list gives an empty selector.
                GenericDateSelectorData(
                    date = it.date,
                    day = it.day,
                    value = it.value,
                    selected = it.selected
                )
            },
            selectedDateIndex,
            { fragment.activity?.finish() },
            {
                // Confirming only applies once the data has loaded successfully
                if (uiState.value is UiState.Success && (uiState.value as UiState.Success<*>).data != null) {
                    // hide() suspends while the sheet animates, so it runs in a coroutine, and the
                    // event below is sent without waiting for the hide to finish.
                    coroutineScope.launch {
                        sheetState.hide()
                    }
                    // visit_id is null when the activity is gone or is not a RescheduleActivity,
                    // and the event is still sent.
                    Events.sendEvent(
                        fragment.requireContext(),
                        "DIY Rescheduling",
                        "Reschedule Date Confirmed",
                        hashMapOf(
                            "visit_id" to (fragment.activity as? RescheduleActivity)?.visitId
                        )
                    )
                }
            }
        )
    }
}
