/*
 * Cancel callback for the sheet. It records a "DIY Return" analytics event marked with the cancel
 * button, then launches hidePsmtSheet in the held scope.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.events.Events
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PsmtCancelClick(
    private val view: ComposeView,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState

) : () -> Unit {
    override fun invoke() {
        val context = view.context
        // Sent synchronously before the hide is launched, so the event is recorded even if the
        // scope is cancelled.
        Events.sendEvent(
            context, "DIY Return", "Returns PSMT Pop Up Clicked", hashMapOf(
                "psmt_pop_up_button_clicked" to "cancel"
            )
        )
        coroutineScope.launch {
            hidePsmtSheet(sheetState)
        }
    }
}
