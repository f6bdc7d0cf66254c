/*
 * Pops the back stack of the NavController found from the given Compose view.
 */
package com.brabevex.android.tto.fragment

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController

internal class NavigateUpAction(private val view: ComposeView) : () -> Unit {
    override fun invoke() {
        view.findNavController().navigateUp()
    }
}
