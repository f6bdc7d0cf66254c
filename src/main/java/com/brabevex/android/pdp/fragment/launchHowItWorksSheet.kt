/*
 * Lets non-suspending code open the How It Works sheet by starting a coroutine in the given scope
 * that runs showHowItWorksSheet.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun TenureFragment.launchHowItWorksSheet(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    view: ComposeView,
    fragment: TenureFragment
) {
    // Returns at once; the sheet opens and the event fires later, inside this coroutine.
    scope.launch {
        showHowItWorksSheet(sheetState, view, fragment)
    }
}
