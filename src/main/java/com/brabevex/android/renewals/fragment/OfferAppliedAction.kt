/*
 * Callback for an applied offer: it posts a true "offer_applied" flag under the offers fragment's
 * request key, then navigates up.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.findNavController

internal class OfferAppliedAction(
    private val fragment: RenewalOffersFragment,
    private val view: ComposeView,
) : () -> Unit {
    override fun invoke() {
        fragment.setFragmentResult(
            requestKey = RenewalOffersFragment.REQUEST_KEY,
            result = bundleOf("offer_applied" to true)
        )
        // The result is stored before leaving the screen, not after.
        view.findNavController().navigateUp()
    }
}
