/*
 * Opens the FAQs bottom sheet, then records an "Info Bottomsheet Opened" event with heading
 * "FAQs".
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.ComposeView

suspend fun TenureFragment.showFaqsSheet(
    sheetState: ModalBottomSheetState,
    view: ComposeView,
    fragment: TenureFragment
) {
    // Suspends until the show finishes, so the event is logged after the sheet opens; if show
    // throws, no event is sent.
    sheetState.show()

    view.context?.let { context ->
        fragment.fireEvent(
            context,
            event = "Info Bottomsheet Opened",
            properties = hashMapOf(
                "heading" to "FAQs"
            )
        )
    }
}
