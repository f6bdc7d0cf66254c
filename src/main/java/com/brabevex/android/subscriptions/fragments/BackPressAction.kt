/*
 * Callable that forwards a back press to the fragment's activity, if attached.
 */
package com.brabevex.android.subscriptions.fragments

class BackPressAction(
    val fragment: SubscriptionsFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}
