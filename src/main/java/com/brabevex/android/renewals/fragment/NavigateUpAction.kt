package com.brabevex.android.renewals.fragment

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

/**
 * Back-navigation callback that pops the navigation back stack by one entry, found from a
 * ComposeView or from the renewal summary fragment.
 */
internal class NavigateUpAction(
    private val navController: () -> NavController,
) : () -> Unit {
    constructor(view: ComposeView) : this({ view.findNavController() })

    constructor(fragment: RenewalSummaryFragment) : this({ fragment.findNavController() })

    override fun invoke() {
        navController().navigateUp()
    }
}
