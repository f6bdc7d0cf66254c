package com.brabevex.android.deeplink

interface SingularDeepLinkHandler {
    /**
     * @param deepLink is received from Singular SDK
     */
    fun handleSingularDeepLink(deepLink: String)
}
