/*
 * Callback that ignores its string argument and asks the fragment to open the TTO screen with its
 * ttoData.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.ui.platform.ComposeView

internal class ReturnsTtoNavigateAction(
    private val composeView: ComposeView,
    private val fragment: ReturnsTtoFragment
): (String) -> Unit {
    override fun invoke(it: String) {
        // Nothing happens when the view's context is null.
        composeView.context?.let {context ->
            fragment.navigateToTtoScreen(fragment.args.ttoData, context)
        }
    }
}
