/*
 * Callback forwarding to the fragment's activity back press; no-op when either is null.
 */
package com.brabevex.android.visit.fragment

internal class BackPressedAction(private val fragment: VisitListFragment?) : () -> Unit {
    override fun invoke() {
        fragment?.activity?.onBackPressed()
    }
}
