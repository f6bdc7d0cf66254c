/*
 * Callback that asks the supplied navigator to open a fixed help-centre address in the web view.
 */
package com.brabevex.zenith.ui.screens

import com.brabevex.zenith.home.HomeDirection

internal class HelpCentreNavigation(private val onNavigate: (HomeDirection, Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        onNavigate.invoke(HomeDirection.WEB_VIEW, "https://help.example/hc/en-us")
    }
}
