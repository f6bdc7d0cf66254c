/*
 * Up-click action: back press to the host activity, if attached.
 */
package com.brabevex.android.autopay_controls.fragments

internal class TopBarBackAction(private val fragment: AutopayControlsFragment) : () -> Unit{
    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}
