/*
 * Renders the body of the schedule bottom sheet from three request states and a selected sheet
 * type, all held as Compose state by the caller so that any change to them recomposes it. Each
 * composition first reduces the three requests to one status: error, then loading, then success.
 * Only on success does the selected sheet type pick which screen to draw, each screen reading its
 * data from the matching request. Taps flow back out through handler objects and lambdas that
 * share the same scope, sheet state, selected schedule and sheet type, so confirming a slot can
 * switch the sheet type and with it the screen drawn here. The interrupt screen needs no request
 * result and is drawn from the selected schedule alone.
 */
package com.brabevex.android.schedule.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabevex.android.R
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.minty2
import com.brabevex.android.common.ui.theme.primary
import com.brabevex.android.network.reschedule.models.ConfirmSlotResponseDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsResponseDto
import com.brabevex.android.network.reschedule.models.Schedule
import com.brabevex.android.schedule.component.InterruptBottomSheet
import com.brabevex.android.schedule.component.ScheduleDateSelector
import com.brabevex.android.schedule.component.ScheduleDateSelectorSuccess
import com.brabevex.android.schedule.model.ScheduleBottomSheetType
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.AgoraTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own: it reads the State fields during composition, so a change to any of
 * them redraws the sheet, and it passes the mutable ones on to the click handlers that change
 * them.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class ScheduleListingFragmentContent(
    private val scheduleSlots: State<UiState<SchedulableSlotsResponseDto?>?>,
    private val confirmSlot: State<UiState<ConfirmSlotResponseDto?>?>,
    private val confirmAvailability: State<UiState<ConfirmSlotResponseDto?>?>,
    private val fragment: ScheduleListingFragment,
    private val selectedBottomSheet: MutableState<ScheduleBottomSheetType?>,
    private val dateSelectorCheckboxState: MutableState<Boolean?>,
    private val view: ComposeView,
    private val scope: CoroutineScope,
    private val selectedSchedule: MutableState<Schedule?>,
    private val sheetState: ModalBottomSheetState
) {
    /**
     * Declared as operator invoke so an instance can be called like a composable function from
     * inside the sheet's column content.
     */
    @Composable
    operator fun invoke(modalBottomSheetLayout: ColumnScope) {
        // Emitted before every branch, so the sheet has some content even when no branch below
        // draws anything, such as when data is null or the selected type has no case.
        Spacer(Modifier.height(1.dp))
        // An error in any request wins over loading, and loading wins over success.
        if (scheduleSlots.value is UiState.Error || confirmSlot.value is UiState.Error || confirmAvailability.value is UiState.Error) {
            // The error panel uses the same fixed 300dp height and background as the loading
            // panel, so switching between the two keeps the sheet the same size.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .background(minty2),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        modifier = Modifier
                            .padding(0.dp, 4.dp, 0.dp, 8.dp)
                            .size(56.dp),
                        painter = painterResource(
                            id = R.drawable.ic_error_r2d2
                        ),
                        contentDescription = "error_img"
                    )
                    // Shows the view model's popup error message when one is set and otherwise a
                    // fixed two-line fallback; the same text is used whichever of the three
                    // requests failed.
                    Text(
                        text = fragment.viewModel.popupErrorMessage?.value
                            ?: "Something went wrong!\nPlease try again in sometime",
                        style = TextStyleUtil.setColor(
                            AgoraTextStyle.H14.workSans.medium,
                            AgoraTheme.colors.textDarkest
                        )
                    )
                }

            }
        } else if (scheduleSlots.value is UiState.Loading || confirmSlot.value is UiState.Loading || confirmAvailability.value is UiState.Loading
        ) {
            // Example: with scheduleSlots in Success, confirmSlot in Loading and
            // confirmAvailability null, this spinner replaces the date selector until confirmSlot
            // leaves Loading.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .background(minty2),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = primary,
                    modifier = Modifier.align(
                        Alignment.Center
                    )
                )
            }
        } else if (scheduleSlots.value is UiState.Success
            || confirmSlot.value is UiState.Success
            || confirmAvailability.value is UiState.Success
        ) {
            // Reached only when at least one request is Success and none is Error or Loading; a
            // null or unlisted sheet type draws nothing beyond the spacer.
            when (selectedBottomSheet.value) {
                // The cast below relies on scheduleSlots being the request in Success while this
                // type is selected, since the outer check accepts a Success from any of the three;
                // null data skips the selector entirely.
                ScheduleBottomSheetType.DATE_SELECTOR -> {
                    (scheduleSlots.value as UiState.Success<SchedulableSlotsResponseDto?>).data?.let {
                        // isLoading is always false because loading is already handled by the
                        // spinner branch; subText and subtext are separate response fields feeding
                        // the second and third text lines, and the checkbox value lives in
                        // dateSelectorCheckboxState, which is also handed to the confirm handler.
                        ScheduleDateSelector(
                            isLoading = false,
                            heading = it.heading,
                            subText = it.subText,
                            subSubText = it.subtext,
                            showCheckBox = it.showEarlySignupCheckBox ?: false,
                            checkBoxSelectedState = dateSelectorCheckboxState.value,
                            availableDates = it.availableSlots,
                            onCheckBoxChange = remember {
                                { checked: Boolean -> dateSelectorCheckboxState.value = checked }
                            },
                            // Books the slot, then switches the sheet to the SUCCESS content.
                            onConfirmClick = SlotConfirmHandler(view, fragment, scope, selectedSchedule, dateSelectorCheckboxState, sheetState, selectedBottomSheet),
                            onCloseClick = HideSheetOnDismiss(scope, sheetState),
                            onDateSelected = SlotSelectedHandler(view, fragment, selectedSchedule)
                        )
                    }
                }

                // Shows the result of confirmSlot, the request sent from the date selector's
                // confirm.
                ScheduleBottomSheetType.SUCCESS -> {
                    (confirmSlot.value as UiState.Success<ConfirmSlotResponseDto?>).data?.let {
                        // When scheduledDate is null, both the success data and the communication
                        // data are passed as null.
                        ScheduleDateSelectorSuccess(
                            successData = it.scheduledDate?.successInfo,
                            communicationData = it.scheduledDate?.communicationInfo,
                            onHomeClick = GoHomeAction(scope, fragment, sheetState),
                            onMyOrdersClick = HideSheetThenOpenMyOrders(scope, fragment, sheetState)
                        )
                    }
                }

                // Same success screen as SUCCESS but fed from confirmAvailability, with a fixed
                // title and subtitle and no communication data.
                ScheduleBottomSheetType.CONFIRM -> {
                    (confirmAvailability.value as UiState.Success<ConfirmSlotResponseDto?>).data?.let {
                        ScheduleDateSelectorSuccess(
                            successData = it.scheduledDate?.successInfo,
                            title = "Thank You!",
                            subtitle = "For confirming your availability",
                            onHomeClick = GoHomeAction(scope, fragment, sheetState),
                            onMyOrdersClick = HideSheetThenOpenMyOrders(scope, fragment, sheetState)
                        )
                    }
                }

                ScheduleBottomSheetType.INTERRUPT -> {
                    // Takes the meta of the first applicable action named "interrupt"; it is null
                    // when no schedule is selected, the schedule has no actions, or none matches,
                    // and each text field then falls back to the defaults below.
                    val interruptMeta = selectedSchedule.value?.let {
                        it.applicableActions?.find { action ->
                            action?.action == "interrupt"
                        }?.meta
                    }
                    InterruptBottomSheet(
                        text = interruptMeta?.text ?: "This action is not supported",
                        subText = interruptMeta?.subtext,
                        buttonText = interruptMeta?.buttonText
                            ?: "OK, UNDERSTOOD",
                        iconUrl = interruptMeta?.icon,
                        onDismissClick = {
                            scope.launch {
                                // hide() suspends while the sheet animates closed, so it is
                                // launched in the shared scope instead of being called directly
                                // from the click callback.
                                sheetState.hide()
                            }
                        }
                    )
                }

                else -> {}
            }
        } else {
            // Reached when no request is Error, Loading or Success, for example while all three
            // are still null before any request starts; only the interrupt screen can draw here
            // because it needs no request result.
            if (selectedBottomSheet.value == ScheduleBottomSheetType.INTERRUPT){
                // Same lookup and fallbacks as the INTERRUPT case in the success branch.
                val interruptMeta = selectedSchedule.value?.let {
                    it.applicableActions?.find { action ->
                        action?.action == "interrupt"
                    }?.meta
                }
                InterruptBottomSheet(
                    text = interruptMeta?.text ?: "This action is not supported",
                    subText = interruptMeta?.subtext,
                    buttonText = interruptMeta?.buttonText ?: "OK, UNDERSTOOD",
                    iconUrl = interruptMeta?.icon,
                    onDismissClick = {
                        scope.launch {
                            sheetState.hide()
                        }
                    }
                )
            }
        }
    }
}
