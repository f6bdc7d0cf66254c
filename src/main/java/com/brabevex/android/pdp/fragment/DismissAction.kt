/*
 * Callback object that dismisses the tenure fragment, tolerating state loss.
 */
package com.brabevex.android.pdp.fragment

internal class DismissAction(
    private val fragment: TenureFragmentV2,
) : () -> Unit {
    override fun invoke() {
        fragment.dismissAllowingStateLoss()
    }
}
