/*
 * Lets non-suspending code open the FAQs sheet by starting a coroutine in the given scope that
 * runs showFaqsSheet.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun TenureFragment.launchFaqsSheet(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    view: ComposeView,
    fragment: TenureFragment
) {
    // Returns at once; the sheet opens and the event fires later, inside this coroutine.
    scope.launch {
        showFaqsSheet(sheetState, view, fragment)
    }
}
