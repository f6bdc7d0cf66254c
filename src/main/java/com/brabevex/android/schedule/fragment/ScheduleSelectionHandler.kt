/*
 * Handles a tap on a schedule action in the listing screen. It stores the tapped schedule in
 * shared Compose state, sends an analytics event, then branches on the action. An "event" action
 * either requests schedulable slots and opens the date sheet, confirms availability and runs the
 * confirm sheet flow, or toggles the interrupt sheet. A "navigation" action opens the action's
 * deeplink. Callers invoke the handler directly as a two-argument function, and either argument
 * may be null.
 */
package com.brabevex.android.schedule.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.deeplink.DeeplinkUtil
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.reschedule.models.ApplicableAction
import com.brabevex.android.network.reschedule.models.SchedulableSlotsRequestDto
import com.brabevex.android.network.reschedule.models.SchedulableSlotsScheduleDto
import com.brabevex.android.network.reschedule.models.Schedule
import com.brabevex.android.network.reschedule.models.UserAction
import com.brabevex.android.schedule.model.ScheduleBottomSheetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ScheduleSelectionHandler(
    private val fragment: ScheduleListingFragment,
    private val view: ComposeView,
    private val scope: CoroutineScope,
    private val selectedSchedule: MutableState<Schedule?>,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<ScheduleBottomSheetType?>
) : Function2<Schedule?, ApplicableAction?, Unit> {
    override fun invoke(schedule: Schedule?, action: ApplicableAction?) {
        // Stored first because every later branch reads selectedSchedule.value rather than the
        // parameter.
        selectedSchedule.value = schedule
        // Analytics properties for the tapped schedule action
        val clickProperties = hashMapOf<String, Any?>(
            "schedule_id" to schedule?.id,
            "user_action_type" to fragment.args.userActionType,
            "Cta_Name" to action?.label,
            "no_of_products" to schedule?.entities?.size,
            "schedule_states" to schedule?.status,
        )
        // This key is added only for event actions, so its value is always "event".
        if (action?.type == "event") {
            clickProperties["state_of_user_action"] =
                action.type
        }
        // The date is added only when it is non-null and non-empty; a missing tag or date leaves
        // the key out.
        if (!selectedSchedule.value?.tag?.date.isNullOrEmpty()) {
            clickProperties["fulfilment_date"] =
                selectedSchedule.value?.tag?.date
        }
        // With no context, the analytics event is skipped but the action below still runs.
        view.context?.let {
            Events.sendEvent(
                it,
                "Schedules Listing",
                "Schedule Listing Widget",
                clickProperties
            )
        }
        // A null action, another type, or an event with an unlisted action name gets only the
        // analytics event.
        if (action?.type == "event") {
            when (action.action) {
                "reschedule", "select_delivery_date" -> {
                    // If the schedule id is null, the schedule part of the request is null and
                    // only the user action is sent.
                    val availabilityCheckData = SchedulableSlotsRequestDto(
                        UserAction(
                            fragment.args.userActionId,
                            fragment.args.userActionType
                        ),
                        selectedSchedule.value?.id?.let {
                            SchedulableSlotsScheduleDto(
                                selectedSchedule.value?.id
                            )
                        }
                    )
                    fragment.viewModel.getSchedulableSlots(
                        Furlink.rescheduleNetworkDataSource,
                        availabilityCheckData
                    )
                    // The slot request and the sheet toggle start independently, so the sheet
                    // opens without waiting for slots.
                    scope.launch {
                        toggleDateSheet(
                            sheetState,
                            selectedBottomSheet
                        )
                    }
                }
                "confirm" -> {
                    fragment.viewModel.confirmAvailability(
                        Furlink.rescheduleNetworkDataSource,
                        fragment.args.userActionType,
                        fragment.args.userActionId,
                        selectedSchedule.value?.id,
                        fragment.args.channel
                    )
                    // The sheet and event work runs in a coroutine because sheet animations
                    // suspend; the confirm call above has already been issued.
                    scope.launch {
                        confirmSheetAndSendEvent(
                            sheetState,
                            view,
                            selectedBottomSheet,
                            fragment,
                            selectedSchedule
                        )
                    }
                }
                "interrupt" -> {
                    // The sheet type is set before the coroutine starts, so the sheet shows
                    // interrupt content when it appears.
                    selectedBottomSheet.value = ScheduleBottomSheetType.INTERRUPT
                    // Toggle the interrupt bottom sheet
                    scope.launch {
                        // This branches on the current visibility, so a second tap on interrupt
                        // hides the sheet again.
                        if (sheetState.isVisible)
                            sheetState.hide()
                        else
                            sheetState.show()
                    }
                }
            }
        } else if (action?.type == "navigation") {
            // Uses the fragment's context, which requireContext throws on if the fragment is
            // detached.
            DeeplinkUtil.handleDeeplink(
                action.deeplink,
                fragment.requireContext()
            )
        }
    }
}
