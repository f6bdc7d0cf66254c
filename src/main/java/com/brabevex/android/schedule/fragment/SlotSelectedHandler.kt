/*
 * Logs an analytics event when the user picks a slot in the date selector; it neither confirms the
 * slot nor sends any request.
 */
package com.brabevex.android.schedule.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.events.Events
import com.brabevex.android.network.reschedule.models.AvailableSlotDto
import com.brabevex.android.network.reschedule.models.Schedule

/**
 * Unlike SlotConfirmHandler, the slot parameter is non-null here, so its date is read without a
 * null check.
 */
internal class SlotSelectedHandler(
    private val thisApply: ComposeView,
    private val fragment: ScheduleListingFragment,
    private val selectedSchedule: MutableState<Schedule?>
) : Function1<AvailableSlotDto, Unit> {
    override fun invoke(it: AvailableSlotDto) {
        // Schedule fields come from selectedSchedule when the handler is invoked and are null when
        // no schedule is selected; the event is skipped if the view has no context.
        thisApply.context?.let { context ->
            Events.sendEvent(
                context, "Date selector Pop Up", "Fulfilment Date Selected", hashMapOf(
                    "schedule_id" to selectedSchedule.value?.id,
                    "user_action_type" to fragment.args.userActionType,
                    "intial_fulfilment_date" to selectedSchedule.value?.tag?.date,
                    "lead_time" to selectedSchedule.value?.tag?.date,
                    "selected_fulfilment_date" to it.date,
                    "schedule_states" to selectedSchedule.value?.status
                )
            )
        }
    }
}
