/*
 * Builds the pickup-date sheet: bottomSheetContent wraps its arguments in a DateSelectorContent
 * and runs its ColumnScope invoke, which turns each available date item into a
 * GenericDateSelectorData for DateSelector and shares selectedDateIndex with it. Cancel triggers
 * the activity's back press. Confirm reaches the fragment's gotoReturnsDetails only when the UI
 * state is a success and a date is selected.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.brabevex.android.reschedule.DateSelector
import com.brabevex.android.reschedule.GenericDateSelectorData
import com.brabevex.android.returns.models.ReturnsSummaryData
import com.brabevex.android.ui.UiState

private class DateSelectorContent(
    private val bottomSheetAvailableDates: SnapshotStateList<ReturnsSummaryData.Companion.AvailableDatesItem>,
    private val selectedDateIndex: MutableState<Int>,
    private val fragment: ReturnsQuestionsFragment,
    private val uiState: State<UiState<*>?>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        DateSelector(
            "Schedule Pickup",
            bottomSheetAvailableDates.map {
                GenericDateSelectorData(
                    date = it.date,
                    day = it.day,
                    value = it.value,
                    selected = it.selected
                )
            },
            selectedDateIndex,
            onCancelClick = {
                fragment.activity?.onBackPressed()
            },
            onConfirmClick = {
                if (uiState.value is UiState.Success<*> && selectedDateIndex.value != -1) {
                    // The guard above keeps -1, which marks no selection, from reaching this
                    // lookup.
                    val selectedDate = bottomSheetAvailableDates[selectedDateIndex.value]
                    // Passes the first listed item, the chosen item's value and the success
                    // payload; with index 2, for example, the value comes from the third item
                    // while the first argument is still item 0.
                    fragment.gotoReturnsDetails(
                        bottomSheetAvailableDates.firstOrNull(),
                        selectedDate.value,
                        (uiState.value as UiState.Success<*>).data
                    )
                }
            }
        )
    }
}

/**
 * The date sheet's content.
 */
@Composable
internal fun ColumnScope.bottomSheetContent(
    bottomSheetAvailableDates: SnapshotStateList<ReturnsSummaryData.Companion.AvailableDatesItem>,
    selectedDateIndex: MutableState<Int>,
    fragment: ReturnsQuestionsFragment,
    uiState: State<UiState<*>?>,
) {
    // Keeps the ColumnScope receiver reachable inside with, where this becomes the
    // DateSelectorContent.
    val columnScope = this
    with(DateSelectorContent(bottomSheetAvailableDates, selectedDateIndex, fragment, uiState)) { columnScope.invoke() }
}
