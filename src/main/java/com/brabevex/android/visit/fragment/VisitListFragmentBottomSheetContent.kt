/*
 * Places the visit list inside a modal bottom sheet layout. The sheet content and the background
 * list get the same selectedVisit, selectedBottomSheet, sheetState and scope instances, so state
 * that one side writes is seen by the other. Only the sheet gets scheduleSlots, confirmSlot and
 * dateSelectorCheckboxState, and only the list gets visits. The back handler is enabled only while
 * the sheet is visible, so a back press first closes the sheet and otherwise falls through to
 * normal back handling.
 */
package com.brabevex.android.visit.fragment

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView

import com.brabevex.android.network.reschedule.models.ConfirmSlotResponseDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsResponseDto
import com.brabevex.android.network.reschedule.models.Visit
import com.brabevex.android.network.reschedule.models.VisitListDto
import com.brabevex.android.schedule.model.ScheduleBottomSheetType
import com.brabevex.android.ui.UiState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ModalBottomSheetLayout and ModalBottomSheetState are experimental Material APIs, which is why
 * the opt-in is needed.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
internal fun VisitListFragmentBottomSheetContent(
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
    // hide() suspends while the sheet animates, so it is launched in scope instead of being called
    // directly from the callback.
    BackHandler(
        enabled = sheetState.isVisible,
        onBack = { scope.launch { sheetState.hide() } },
    )
    // VisitListFragmentContent returns a composable lambda, which the trailing () invokes inside
    // the content slot.
    ModalBottomSheetLayout(
        sheetContent = {
            SheetContent(
                scheduleSlots = scheduleSlots,
                confirmSlot = confirmSlot,
                selectedBottomSheet = selectedBottomSheet,
                dateSelectorCheckboxState = dateSelectorCheckboxState,
                fragment = fragment,
                scope = scope,
                selectedVisit = selectedVisit,
                sheetState = sheetState,
                view = view,
            )
        },
        sheetState = sheetState,
        content = {
            VisitListFragmentContent(
                visits = visits,
                fragment = fragment,
                scope = scope,
                selectedVisit = selectedVisit,
                sheetState = sheetState,
                selectedBottomSheet = selectedBottomSheet,
                view = view,
            )()
        },
    )
}
