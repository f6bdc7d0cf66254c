package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.ComposeView

suspend fun TenureFragment.showKnowMoreSheet(
    sheetState: ModalBottomSheetState,
    view: ComposeView,
    fragment: TenureFragment
) {
    // The event is logged after show() returns, so a cancelled show logs nothing.
    sheetState.show()

    view.context?.let { context ->
        fragment.fireEvent(
            context,
            event = "Info Bottomsheet Opened",
            properties = hashMapOf(
                "heading" to "Know more"
            )
        )
    }
}
