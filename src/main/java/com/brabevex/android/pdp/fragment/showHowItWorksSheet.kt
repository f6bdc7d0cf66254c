/*
 * Shows the How It Works bottom sheet and then logs "Info Bottomsheet Opened". A suspending
 * extension on TenureFragment runs in the caller's coroutine, and a private form for
 * TenureFragmentV2 launches its own coroutine in the given scope and sends the heading as "How it
 * works".
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun TenureFragment.showHowItWorksSheet(
    sheetState: ModalBottomSheetState,
    view: ComposeView,
    fragment: TenureFragment
) {
    // Logging waits for this show to complete, and the event is skipped if show throws.
    sheetState.show()

    view.context?.let { context ->
        fragment.fireEvent(
            context,
            event = "Info Bottomsheet Opened",
            properties = hashMapOf(
                "heading" to "How It Works"
            )
        )
    }
}

/**
 * Returns at once; the show-then-log steps run inside the launched coroutine.
 */
private fun showHowItWorksSheet(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    view: ComposeView,
    fragment: TenureFragmentV2
) {
    scope.launch{
        sheetState.show()
        view.context?.let { context ->
            fragment.fireEvent(
                context,
                "Info Bottomsheet Opened",
                hashMapOf(
                    "heading" to "How it works"
                )
            )
        }
    }
}
