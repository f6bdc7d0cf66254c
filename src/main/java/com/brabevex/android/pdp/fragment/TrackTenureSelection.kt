/*
 * Sends analytics for the tenure selector through the fragment's fireEvent, using the tenure
 * currently held in Compose state as a string, or null if none is selected.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

// Logs the tenure selector opening; when coming from add-to-cart a tenure click is logged first.
private fun trackTenureSelection(
    view: ComposeView,
    fragment: TenureFragmentV2,
    selectedTenure: MutableState<Int?>
) {
    // If the view has no context, neither event is sent.
    val context = view.context ?: return
    // Only the exact source "atc" adds the click event, so that source sends two events, click
    // before opened.
    if (fragment.source == "atc") {
        val selTenure = selectedTenure.value
        fragment.fireEvent(
            context,
            "PDP Tenure Clicked",
            hashMapOf(
                "tenure_selected" to selTenure?.toString()
            )
        )
    }
    // Tenure 6 is sent as "6", and an empty selection is sent as null.
    val selTenure = selectedTenure.value
    fragment.fireEvent(
        context,
        "PDP Tenure Selector Opened",
        hashMapOf(
            "tenure_selected" to selTenure?.toString()
        )
    )
}
