/*
 * Handles confirmation of a chosen slot. It logs an analytics event, sends a confirm request
 * through the fragment's view model, and then shows a success bottom sheet. The Compose states it
 * holds are read when it is invoked, so the request uses the schedule and checkbox values at that
 * moment.
 */
package com.brabevex.android.schedule.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.reschedule.models.AvailableSlotDto
import com.brabevex.android.network.reschedule.models.ConfirmSlotRequestDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsScheduleDto
import com.brabevex.android.network.reschedule.models.Schedule
import com.brabevex.android.network.reschedule.models.UserAction
import com.brabevex.android.schedule.model.ScheduleBottomSheetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements Function1 so it can be passed wherever a nullable-slot-to-Unit callback is expected.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SlotConfirmHandler(
    private val thisApply: ComposeView,
    private val fragment: ScheduleListingFragment,
    private val scope: CoroutineScope,
    private val selectedSchedule: MutableState<Schedule?>,
    private val dateSelectorCheckboxState: MutableState<Boolean?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<ScheduleBottomSheetType?>
) : Function1<AvailableSlotDto?, Unit> {
    /**
     * The slot may be null; then slotId and the selected date are sent as null.
     */
    override fun invoke(it: AvailableSlotDto?) {
        // The event is sent only when the view has a context; the confirm request below goes out
        // either way.
        thisApply.context?.let { context ->
            Events.sendEvent(
                context, "Date selector Pop Up", "Fulfilment Date Confirmed", hashMapOf(
                    "schedule_id" to selectedSchedule.value?.id,
                    "user_action_type" to fragment.args.userActionType,
                    "intial_fulfilment_date" to selectedSchedule.value?.tag?.date,
                    "selected_fulfilment_date" to it?.date
                )
            )
        }
        // A schedule object is built only when the selected schedule has an id, otherwise null is
        // sent; text carries the checkbox state, which may itself be null.
        fragment.viewModel.confirmSlot(
            Furlink.rescheduleNetworkDataSource,
            ConfirmSlotRequestDto(
                userAction = UserAction(
                    id = fragment.args.userActionId,
                    type = fragment.args.userActionType
                ),
                schedule = if (selectedSchedule.value?.id != null) SchedulableSlotsScheduleDto(
                    selectedSchedule.value?.id
                ) else null,
                slotId = it?.value,
                text = dateSelectorCheckboxState.value,
                channel = fragment.args.channel
            )
        )
        // The success sheet is started in a new coroutine on scope, separate from the confirmSlot
        // call, and the launched CoroutineScope is passed to invoke.
        scope.launch { ShowSuccessBottomSheet(sheetState, selectedBottomSheet).invoke(this) }
    }
}
