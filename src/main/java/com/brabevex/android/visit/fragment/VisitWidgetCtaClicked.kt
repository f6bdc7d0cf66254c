/*
 * Sends an analytics event when the visit widget's call to action is tapped, taking the visit id,
 * date, product count and item schedule states from the shared visit state and the action type
 * from the fragment's args.
 */
package com.brabevex.android.visit.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

import com.brabevex.android.events.Events
import com.brabevex.android.network.reschedule.models.Visit

internal class VisitWidgetCtaClicked(
    private val view: ComposeView,
    private val fragment: VisitListFragment,
    private val state: MutableState<Visit?>
) : Function0<Unit> {
    override fun invoke() {
        // No event is sent while the view has no context.
        view.context?.let {
            Events.sendEvent(
                it,
                "Visits Page",
                "Visit Widget Cta Clicked",
                hashMapOf(
                    "visit_id" to state.value?.id,
                    "intial_fulfilment_date" to state.value?.date,
                    "user_action_type" to fragment.args.userActionType,
                    "no_of_products" to state.value?.entities?.size,
                    "schedule_states" to state.value?.entities?.map { it?.state }?.joinToString(",")
                )
            )
        }
    }
}
