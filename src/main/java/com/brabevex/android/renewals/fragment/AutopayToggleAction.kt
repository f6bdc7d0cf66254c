/*
 * Handles the autopay switch by passing the new value to the view model and logging it with the
 * cart's item count, total and savings.
 */
package com.brabevex.android.renewals.fragment

import com.brabevex.android.events.Events
import com.brabevex.android.renewals.components.RenewalsSummaryData

class AutopayToggleAction(
    private val fragment: RenewalSummaryFragment,
    private val summaryData: RenewalsSummaryData?
) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        fragment.viewModel.setAutopaySelected(isSelected)
        // Cart metrics come from summaryData through safe calls, so any missing level sends null
        // instead of failing.
        Events.sendEvent(
            fragment.requireContext(),
            "DIY Renewals",
            "Renewal Summary autopay toggle",
            hashMapOf(
                "number_of_selected_products" to summaryData?.numberOfCartItems,
                "total_payment_amount" to summaryData?.cartBreakup?.totalAmount?.value,
                "total_discount" to summaryData?.totalSavings?.value,
                "toggle_switch" to isSelected
            )
        )
    }
}
