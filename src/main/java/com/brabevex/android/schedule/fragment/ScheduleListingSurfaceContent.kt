/*
 * A composable lambda that draws the schedule listing sheet inside an AgoraSurface by passing
 * every piece of screen state straight through to ScheduleListingSheetContent. It owns no state of
 * its own. The State and MutableState holders, the sheet state, the coroutine scope and the views
 * are created elsewhere and shared by reference. Any write the sheet content makes to
 * selectedBottomSheet, dateSelectorCheckboxState or selectedSchedule is therefore seen by every
 * other holder of those same objects.
 */
package com.brabevex.android.schedule.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView

import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.reschedule.models.ConfirmSlotResponseDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsResponseDto
import com.brabevex.android.network.reschedule.models.Schedule
import com.brabevex.android.network.reschedule.models.SchedulesResponse
import com.brabevex.android.schedule.model.ScheduleBottomSheetType
import com.brabevex.android.ui.UiState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class ScheduleListingSurfaceContent(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val scheduleSlots: State<UiState<SchedulableSlotsResponseDto?>?>,
    private val confirmSlot: State<UiState<ConfirmSlotResponseDto?>?>,
    private val confirmAvailability: State<UiState<ConfirmSlotResponseDto?>?>,
    private val fragment: ScheduleListingFragment,
    private val selectedBottomSheet: MutableState<ScheduleBottomSheetType?>,
    private val dateSelectorCheckboxState: MutableState<Boolean?>,
    private val composeView: ComposeView,
    private val selectedSchedule: MutableState<Schedule?>,
    private val schedules: State<UiState<SchedulesResponse?>?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AgoraSurface {
            // Each time this lambda recomposes, a new ScheduleListingSheetContent object is
            // constructed and invoked immediately. The holders passed into it are the same
            // instances every time.
            ScheduleListingSheetContent(
                sheetState = sheetState,
                scope = scope,
                scheduleSlots = scheduleSlots,
                confirmSlot = confirmSlot,
                confirmAvailability = confirmAvailability,
                fragment = fragment,
                selectedBottomSheet = selectedBottomSheet,
                dateSelectorCheckboxState = dateSelectorCheckboxState,
                composeView = composeView,
                selectedSchedule = selectedSchedule,
                schedules = schedules
            ).invoke()
        }
    }
}
