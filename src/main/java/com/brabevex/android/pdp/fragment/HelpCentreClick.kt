/*
 * Click handler that opens the help link through the fragment, using a fixed fallback when it is
 * null.
 */
package com.brabevex.android.pdp.fragment

class HelpCentreClick(
    private val fragment: PdpMainFragment,
    private val helpUrl: String?,
) : Function0<Unit> {
    override fun invoke() {
        fragment.handleLinkClick(helpUrl ?: "https://help.example/hc/en-us")
    }
}
