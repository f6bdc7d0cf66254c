/*
 * Scaffold listener that forwards only back clicks to onBack; title and chat clicks are ignored.
 */
package com.brabevex.zenith.subscription.manage

import com.brabevex.zenith.ui.component.ScaffoldListener

class ScaffoldBackListener(
    val onBack: () -> Unit
) : ScaffoldListener {

    override fun onBackClick() {
        onBack()
    }

    override fun onTitleClick() {
        // Do nothing
    }

    override fun onChatClick() {
        // Do nothing
    }
}
