/*
 * Sends a back press to the host activity, if attached.
 */
package com.brabevex.android.autopay_controls.fragments

internal class NavigateBackAction(private val fragment: AutopayControlsFragment) : () -> Unit{
    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}
