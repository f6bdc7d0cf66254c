package com.brabevex.zenith.ui.screens

import com.brabevex.zenith.home.HomeDirection

/**
 * Opens the help centre page in the in-app web view each time it is invoked.
 */
private class HelpCentreNavigation(private val onNavigate: NavigateTo) : () -> Unit {
    override fun invoke() {
        onNavigate.invoke(HomeDirection.WEB_VIEW, "https://help.example/hc/en-us")
    }
}
