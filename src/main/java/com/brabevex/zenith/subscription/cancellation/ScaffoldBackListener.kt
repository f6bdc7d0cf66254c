/*
 * A scaffold listener that forwards only back clicks to the given action; chat and title clicks
 * are ignored.
 */
package com.brabevex.zenith.subscription.cancellation

import com.brabevex.zenith.ui.component.ScaffoldListener

class ScaffoldBackListener(
    private val backClick: () -> Unit,
) : ScaffoldListener {
    override fun onBackClick() {
        backClick()
    }

    override fun onChatClick() {}

    override fun onTitleClick() {}
}
