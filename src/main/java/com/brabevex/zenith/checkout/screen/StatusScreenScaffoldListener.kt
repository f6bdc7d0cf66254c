/*
 * Adapts a back-click lambda to ScaffoldListener, so only back taps do anything; title and chat
 * taps are ignored.
 */
package com.brabevex.zenith.checkout.screen

import com.brabevex.zenith.ui.component.ScaffoldListener

class StatusScreenScaffoldListener(private val backClick: () -> Unit) : ScaffoldListener {
    override fun onBackClick() {
        backClick()
    }

    override fun onTitleClick() {

    }

    override fun onChatClick() {

    }
}
