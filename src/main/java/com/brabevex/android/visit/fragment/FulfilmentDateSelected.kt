/*
 * Sends an analytics event when a fulfilment slot is picked, as a callback taking the chosen
 * AvailableSlotDto; the earlier date and visit id come from the shared visit state and the action
 * type from the fragment's args.
 */
package com.brabevex.android.visit.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

import com.brabevex.android.events.Events
import com.brabevex.android.network.reschedule.models.AvailableSlotDto
import com.brabevex.android.network.reschedule.models.Visit

internal class FulfilmentDateSelected(
    private val view: ComposeView,
    private val fragment: VisitListFragment,
    private val state: MutableState<Visit?>
) : Function1<AvailableSlotDto, Unit> {
    override fun invoke(slot: AvailableSlotDto) {
        // Nothing is sent while the view has no context; with no visit in state, the initial date
        // and id go out as null.
        view.context?.let {
            Events.sendEvent(
                it,
                "Date selector Pop Up",
                "Fulfilment Date Selected",
                hashMapOf(
                    "user_action_type" to fragment.args.userActionType,
                    "intial_fulfilment_date" to state.value?.date,
                    "selected_fulfilment_date" to slot.date,
                    "visit_id" to state.value?.id
                )
            )
        }
    }
}
