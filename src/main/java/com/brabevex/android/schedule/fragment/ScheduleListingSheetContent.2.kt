package com.brabevex.android.schedule.fragment

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView

import com.brabevex.android.network.reschedule.models.ConfirmSlotResponseDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsResponseDto
import com.brabevex.android.network.reschedule.models.Schedule
import com.brabevex.android.network.reschedule.models.SchedulesResponse
import com.brabevex.android.schedule.model.ScheduleBottomSheetType
import com.brabevex.android.ui.UiState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hosts the schedule listing in a modal bottom sheet. The panel and the overlay get the same
 * sheetState, selectedSchedule, selectedBottomSheet and scope, so a change made by either is seen
 * by the other.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ScheduleListingSheetContent(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val scheduleSlots: State<UiState<SchedulableSlotsResponseDto>>,
    private val confirmSlot: State<UiState<ConfirmSlotResponseDto>>,
    private val confirmAvailability: State<UiState<ConfirmSlotResponseDto>>,
    private val fragment: ScheduleListingFragment,
    private val selectedBottomSheet: MutableState<ScheduleBottomSheetType>,
    private val dateSelectorCheckboxState: MutableState<Boolean>,
    private val composeView: ComposeView,
    private val selectedSchedule: MutableState<Schedule>,
    private val schedules: State<UiState<SchedulesResponse>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // While the sheet is shown, back closes the sheet instead of leaving the screen.
        BackHandler(enabled = sheetState.isVisible) {
            // hide() suspends while the sheet animates away, so it is launched in the passed scope
            // rather than run inside the back callback.
            scope.launch { sheetState.hide() }
        }
        ModalBottomSheetLayout(
            sheetContent = ScheduleListingSheetPanel(
                scheduleSlots,
                confirmSlot,
                confirmAvailability,
                fragment,
                selectedBottomSheet,
                dateSelectorCheckboxState,
                composeView,
                scope,
                selectedSchedule,
                sheetState
            ),
            sheetState = sheetState
        ) {
            // Content shown behind the sheet. invoke() is called directly because the overlay is a
            // composable function object, not a composable function.
            ScheduleListingSheetOverlay(
                schedules = schedules,
                fragment = fragment,
                composeView = composeView,
                scope = scope,
                selectedSchedule = selectedSchedule,
                sheetState = sheetState,
                selectedBottomSheet = selectedBottomSheet
            ).invoke()
        }
    }
}
