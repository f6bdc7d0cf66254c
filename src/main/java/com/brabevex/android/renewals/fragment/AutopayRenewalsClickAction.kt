/*
 * Handles a tap on the autopay know-more link. It opens the modal bottom sheet, marks
 * AutoPayKnowMore as the sheet to show, and logs an analytics event that records whether autopay
 * is currently selected.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.events.Events
import com.brabevex.android.renewals.model.RenewalBottomSheetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AutopayRenewalsClickAction(
    private val scope: CoroutineScope,
    private val fragment: RenewalSummaryFragment,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<RenewalBottomSheetType?>
) : () -> Unit {
    override fun invoke() {
        // show() suspends, so it runs in the coroutine, and the sheet type is set once it resumes;
        // the event below is sent without waiting for either.
        scope.launch {
            sheetState.show()
            selectedBottomSheet.value = RenewalBottomSheetType.AutoPayKnowMore
        }
        Events.sendEvent(
            fragment.requireContext(),
            "DIY Renewals",
            "Autopay Renewals KM Clicked",
            hashMapOf(
                "is_autopay" to fragment.viewModel.hasSelectedAutopay.value,
                "source" to "renewals_summary_page"
            )
        )
    }
}
