/*
 * Handler for the sheet's okay-understood button: it launches a coroutine that toggles the sheet,
 * then logs an analytics event with the autopay choice and source page.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import com.brabevex.android.events.Events
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetOkayClick(
    val scope: CoroutineScope,
    val fragment: RenewalSummaryFragment,
    val sheetState: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { toggleSheet(sheetState) }
        // Runs without waiting for the sheet to finish moving, because launch returns at once.
        Events.sendEvent(
            fragment.requireContext(),
            "DIY Renewals",
            "Autopay Renewals KM bottom sheet - CTA Okay Understood clicked",
            hashMapOf(
                "is_autopay" to fragment.viewModel.hasSelectedAutopay.value,
                "source" to "renewals_summary_page"
            )
        )
    }
}
