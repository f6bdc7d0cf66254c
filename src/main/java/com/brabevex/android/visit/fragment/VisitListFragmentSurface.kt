/*
 * Outermost composable of the visit list screen. It composes the bottom sheet layout inside an
 * AgoraSurface and forwards every parameter unchanged. It holds no state of its own. Every state
 * holder comes from the caller, so the caller decides their lifetime and the same instances reach
 * both the sheet and the list.
 */
package com.brabevex.android.visit.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView

import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.reschedule.models.ConfirmSlotResponseDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsResponseDto
import com.brabevex.android.network.reschedule.models.Visit
import com.brabevex.android.network.reschedule.models.VisitListDto
import com.brabevex.android.schedule.model.ScheduleBottomSheetType
import com.brabevex.android.ui.UiState

import kotlinx.coroutines.CoroutineScope

@Composable
internal fun VisitListFragmentSurface(
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    scheduleSlots: State<UiState<SchedulableSlotsResponseDto?>?>,
    confirmSlot: State<UiState<ConfirmSlotResponseDto?>?>,
    selectedBottomSheet: MutableState<ScheduleBottomSheetType?>,
    dateSelectorCheckboxState: MutableState<Boolean?>,
    fragment: VisitListFragment,
    selectedVisit: MutableState<Visit?>,
    view: ComposeView,
    visits: State<UiState<VisitListDto?>?>,
) {
    // Everything below, the sheet and the list alike, is composed inside AgoraSurface's content
    // lambda.
    AgoraSurface {
        // Arguments are named, so their order here does not matter. A new parameter must be passed
        // through both this call and the declaration above.
        VisitListFragmentBottomSheetContent(
            sheetState = sheetState,
            scope = scope,
            scheduleSlots = scheduleSlots,
            confirmSlot = confirmSlot,
            selectedBottomSheet = selectedBottomSheet,
            dateSelectorCheckboxState = dateSelectorCheckboxState,
            fragment = fragment,
            selectedVisit = selectedVisit,
            view = view,
            visits = visits,
        )
    }
}
