/*
 * Reports the chosen tenure card to the fragment's listener when there is one, then closes the
 * fragment.
 */
package com.brabevex.android.renewals.fragment

import com.brabevex.android.pdp.component.TenureCardData

internal class ListTenureDismiss(
    private val fragment: RenewalsTenureFragment
) : (TenureCardData?) -> Unit {
    override fun invoke(data: TenureCardData?) {
        // Emit the selection, if any, and dismiss
        data?.let {
            it.tenure
            fragment.tenureListener?.onTenureSelected(it)
        }
        // This runs even when data is null, so the screen closes with no selection.
        fragment.dismissAllowingStateLoss()
    }
}
