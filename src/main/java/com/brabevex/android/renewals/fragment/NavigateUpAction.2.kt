package com.brabevex.android.renewals.fragment

import androidx.navigation.fragment.findNavController

/**
 * Back-navigation callback that pops this fragment's navigation back stack by one entry.
 */
internal class NavigateUpAction constructor(
    private val fragment: RenewalSummaryFragment
) : () -> Unit {
    override fun invoke() {
        navigateUp()
    }

    private fun navigateUp() {
        fragment.findNavController().navigateUp()
    }

}
