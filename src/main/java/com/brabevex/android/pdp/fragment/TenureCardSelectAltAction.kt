/*
 * Runs the same steps as TenureCardSelectAction: it notifies the listener, logs the tenure change,
 * records the card's tenure as the offers' default, and dismisses the sheet.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.pdp.component.TenureCardData

internal class TenureCardSelectAltAction(
    private val fragment: TenureFragmentV2,
    private val card: TenureCardData,
    private val view: ComposeView,
    private val selectedTenure: MutableState<Int>,
) : () -> Unit {
    /**
     * selectedTenure is only read here, to fill the old tenure field of the event.
     */
    override fun invoke() {
        fragment.tenureListener?.onTenureSelectedV2(card)
        // Without a context the event is skipped, but the later steps still run.
        view.context?.let {
            fragment.fireEvent(
                it,
                "PDP Tenure Selected",
                hashMapOf(
                    "old_tenure_selected" to selectedTenure.value.toString(),
                    "new_tenure_selected" to card.tenure.toString(),
                    "compared_tenure" to false,
                ),
            )
        }
        fragment.upfrontOffers = fragment.upfrontOffers.copy().apply { defaultTenure = card.tenure }
        fragment.dismissAllowingStateLoss()
    }
}
