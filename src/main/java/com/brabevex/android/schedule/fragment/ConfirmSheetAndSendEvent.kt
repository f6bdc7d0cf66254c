/*
 * Switches the shared bottom sheet to the confirmation content and toggles whether it is shown. It
 * then logs an analytics event with the selected schedule's id, its tag date and the fragment's
 * user action type.
 */
package com.brabevex.android.schedule.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.events.Events
import com.brabevex.android.network.reschedule.models.Schedule
import com.brabevex.android.schedule.model.ScheduleBottomSheetType

suspend fun confirmSheetAndSendEvent(
    sheetState: ModalBottomSheetState,
    view: ComposeView,
    selectedBottomSheet: MutableState<ScheduleBottomSheetType?>,
    fragment: ScheduleListingFragment,
    selectedSchedule: MutableState<Schedule?>,
) {
    // Set before the toggle, so the sheet already holds the confirmation content when it opens.
    selectedBottomSheet.value = ScheduleBottomSheetType.CONFIRM
    if (sheetState.isVisible) {
        sheetState.hide()
    } else {
        sheetState.show()
    }
    // No event is sent when the view has no context. When no schedule is selected, its id and date
    // go out as null values.
    view.context?.let { context ->
        Events.sendEvent(
            context, "Schedules Listing", "Gratification Confirmation Screen Open",
            hashMapOf(
                "schedule_id" to selectedSchedule.value?.id,
                "user_action_type" to fragment.args.userActionType,
                "selected_fulfilment_date" to selectedSchedule.value?.tag?.date
            )
        )
    }
}
