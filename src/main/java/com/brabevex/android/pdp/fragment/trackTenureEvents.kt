/*
 * Sends tenure analytics through the fragment. When its source is "atc", "PDP Tenure Clicked" goes
 * out first, and then "PDP Tenure Selector Opened" follows whenever a context exists. Both events
 * carry the current selection.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

fun TenureFragment.trackTenureEvents(
    view: ComposeView,
    fragment: TenureFragment,
    selectedTenure: MutableState<Int?>
) {
    // With no context, neither event is sent.
    view.context?.let { context ->
        if (fragment.source == "atc") {
            // A tenure of 12 is sent as "12", and no selection is sent as null.
            fragment.fireEvent(
                context,
                event = "PDP Tenure Clicked",
                properties = hashMapOf(
                    "tenure_selected" to selectedTenure.value?.toString()
                )
            )
        }
        fragment.fireEvent(
            context,
            event = "PDP Tenure Selector Opened",
            properties = hashMapOf(
                "tenure_selected" to selectedTenure.value?.toString()
            )
        )
    }
}
