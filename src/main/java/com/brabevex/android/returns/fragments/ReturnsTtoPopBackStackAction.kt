package com.brabevex.android.returns.fragments

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController

internal class ReturnsTtoPopBackStackAction(private val composeView: ComposeView): (String) -> Unit{
    override fun invoke(it: String) {
        // Flag the previous screen through its saved state, then return to it
        composeView.findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "PHOENIX",
            true
        )
        // With no previous back-stack entry the flag is skipped, but the pop still runs.
        composeView.findNavController().popBackStack()
    }
}
