package com.brabevex.android.reschedule.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brabevex.android.reschedule.DateSelector
import com.brabevex.android.reschedule.GenericDateSelectorData
import com.brabevex.android.reschedule.models.RescheduleData.Companion.AvailableDatesItem
import com.brabevex.android.ui.UiState

/**
 * The sheet of dates the visit may move to. Confirm hands onProceedClicked the step that marks the
 * chosen date as selected (null when no date is chosen or the dates have not loaded); the cross
 * hands it null.
 */
@Composable
fun AlternateDatesSheet(
    availableDates: SnapshotStateList<AvailableDatesItem>,
    selectedIndex: MutableState<Int>,
    state: UiState<*>?,
    onProceedClicked: ((() -> Unit)?) -> Unit
) {
    DateSelector(
        title = "Reschedule Activity",
        availableDates = availableDates.map { GenericDateSelectorData(it.date, it.day, it.value, it.selected) },
        selectedDate = selectedIndex,
        onCancelClick = { onProceedClicked(null) },
        onConfirmClick = {
            val index = selectedIndex.value
            if (state is UiState.Success<*> && index in availableDates.indices) {
                onProceedClicked {
                    availableDates.forEachIndexed { i, item -> availableDates[i] = item.copy(selected = i == index) }
                }
            } else {
                onProceedClicked(null)
            }
        }
    )
}
