package com.brabevex.android.renewals.fragment

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController

internal class NavigateUpAction(
    private val view: ComposeView,
) : () -> Unit {
    override fun invoke() {
        // Uses the NavController found from the ComposeView to pop back to the opening screen.
        view.findNavController().navigateUp()
    }
}
