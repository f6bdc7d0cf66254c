/*
 * Wraps the fragment's dismissal, which tolerates state loss, as a no-argument callback for
 * composables.
 */
package com.brabevex.android.renewals.fragment

internal class DismissFragmentAction(
    private val fragment: RenewalsTenureFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissAllowingStateLoss()
    }
}
