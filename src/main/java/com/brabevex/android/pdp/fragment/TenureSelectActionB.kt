/*
 * Handles a tap on the pay-monthly card's select button in the original layout. In order, it
 * notifies the fragment's listener, logs the old and new tenure, stores the chosen tenure as the
 * default on a copy of the offers, and dismisses the dialog.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

import com.brabevex.android.pdp.component.TenureCardData

internal class TenureSelectActionB(
    private val fragment: TenureFragmentV2,
    private val tenure: TenureCardData,
    private val view: ComposeView,
    private val selectedTenure: MutableState<Int>,
) : () -> Unit {

    override fun invoke() {
        fragment.tenureListener?.onTenureSelectedV2(tenure)
        // Without a context the analytics event is skipped, but the remaining steps still run.
        view.context?.let { context ->
            fragment.fireEvent(
                context,
                "PDP Tenure Selected",
                hashMapOf(
                    "old_tenure_selected" to selectedTenure.value.toString(),
                    "new_tenure_selected" to tenure.tenure.toString(),
                    "compared_tenure" to false,
                ),
            )
        }
        fragment.upfrontOffers.let {
            val upfrontData = it.copy()
            upfrontData.defaultTenure = tenure.tenure
            fragment.upfrontOffers = upfrontData
        }
        fragment.dismissAllowingStateLoss()
    }
}
