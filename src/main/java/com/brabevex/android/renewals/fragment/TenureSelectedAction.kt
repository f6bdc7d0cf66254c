/*
 * Reports the chosen card to the listener, records its tenure as defaultTenure on upfrontOffers,
 * then dismisses the fragment.
 */
package com.brabevex.android.renewals.fragment

import com.brabevex.android.pdp.component.TenureCardData

internal class TenureSelectedAction(
    private val fragment: RenewalsTenureFragment
) : kotlin.jvm.functions.Function1<TenureCardData, kotlin.Unit> {
    override fun invoke(it: TenureCardData) {
        fragment.tenureListener?.onTenureSelected(it)
        val updatedUpfront = fragment.upfrontOffers.copy()
        updatedUpfront.defaultTenure = it.tenure
        // Assigning back makes the fragment's field refer to the object returned by copy(), which
        // carries the new tenure.
        fragment.upfrontOffers = updatedUpfront
        fragment.dismissAllowingStateLoss()
    }
}
