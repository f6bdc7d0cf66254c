/*
 * Renders the body of the scheduling bottom sheet from two observed request states plus the
 * currently selected sheet type. Error takes priority over loading, and loading over success, so
 * one failed or pending request masks the other's result. On success, the selected sheet type
 * decides between the date picker, fed from the slot response, and the confirmation view, fed from
 * the confirm response. The callbacks passed in share the visit, sheet and checkbox state held by
 * the caller.
 */
package com.brabevex.android.visit.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.primary
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.reschedule.models.ConfirmSlotResponseDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsResponseDto
import com.brabevex.android.network.reschedule.models.Visit
import com.brabevex.android.schedule.component.ScheduleDateSelector
import com.brabevex.android.schedule.component.ScheduleDateSelectorSuccess
import com.brabevex.android.schedule.model.ScheduleBottomSheetType
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reads each State's value during composition, so any change to the slot, confirm, sheet-type or
 * checkbox state recomposes this content.
 */
@ExperimentalMaterialApi
@Composable
fun ColumnScope.SheetContent(
    scheduleSlots: State<UiState<SchedulableSlotsResponseDto?>?>,
    confirmSlot: State<UiState<ConfirmSlotResponseDto?>?>,
    selectedBottomSheet: MutableState<ScheduleBottomSheetType?>,
    dateSelectorCheckboxState: MutableState<Boolean?>,
    fragment: VisitListFragment,
    scope: CoroutineScope,
    selectedVisit: MutableState<Visit?>,
    sheetState: ModalBottomSheetState,
    view: ComposeView,
) {
    // Emitted unconditionally, so the column has a child even when both states are null or no
    // branch below matches.
    Spacer(modifier = Modifier.height(1.dp))
    when {
        // Checked first: if slots failed while confirmation is still loading, the error text wins
        // over the spinner.
        scheduleSlots.value is UiState.Error || confirmSlot.value is UiState.Error -> {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
                .background(white), contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Something went wrong",
                    style = TextStyleUtil.setColor(
                        AgoraTextStyle.H14.workSans.medium,
                        AgoraTheme.colors.textDarkest
                    )
                )
            }
        }
        // Only reached when neither state is an error; for example, slots Success with
        // confirmation Loading shows the spinner, not the picker.
        scheduleSlots.value is UiState.Loading || confirmSlot.value is UiState.Loading -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .background(white),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = primary
                )
            }
        }
        // Either request succeeding is enough to enter this branch; which response is read depends
        // on the sheet type, not on which one succeeded.
        scheduleSlots.value is UiState.Success || confirmSlot.value is UiState.Success -> {
            // A null or other sheet type renders nothing beyond the spacer.
            when (selectedBottomSheet.value) {
                ScheduleBottomSheetType.DATE_SELECTOR -> {
                    (scheduleSlots.value as UiState.Success<SchedulableSlotsResponseDto?>).data?.let {
                        // Rendered only when the success payload is non-null; a missing
                        // early-signup flag hides the checkbox, and closing launches hide in the
                        // given scope because it suspends.
                        ScheduleDateSelector(
                            isLoading = false,
                            heading = it.heading,
                            subText = it.subText,
                            subSubText = it.subtext,
                            showCheckBox = it.showEarlySignupCheckBox ?: false,
                            checkBoxSelectedState = dateSelectorCheckboxState.value,
                            availableDates = it.availableSlots,
                            onCheckBoxChange = remember { { checked: Boolean -> dateSelectorCheckboxState.value = checked } },
                            onConfirmClick = SlotSelected(selectedVisit, fragment, scope, dateSelectorCheckboxState, sheetState, selectedBottomSheet),
                            onCloseClick = { scope.launch { sheetState.hide() } },
                            onDateSelected = FulfilmentDateSelected(view, fragment, selectedVisit)
                        )
                    }
                }
                ScheduleBottomSheetType.SUCCESS -> {
                    (confirmSlot.value as UiState.Success<ConfirmSlotResponseDto?>).data?.let {
                        // Both navigation actions get the same scope and sheet state; nested nulls
                        // in scheduledDate pass through as null data.
                        ScheduleDateSelectorSuccess(
                            successData = it.scheduledDate?.successInfo,
                            communicationData = it.scheduledDate?.communicationInfo,
                            onHomeClick = OpenHomeAction(scope, fragment, sheetState),
                            onMyOrdersClick = OpenMyOrdersAction(scope, fragment, sheetState)
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
