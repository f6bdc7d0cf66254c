/*
 * Click handler for the offer-applied dialog that sets the fragment's offer data to null.
 */
package com.brabevex.android.renewals.fragment

internal class OfferAppliedDialogClickAction(val fragment: RenewalSummaryFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.offerAppliedData.value = null
    }
}
