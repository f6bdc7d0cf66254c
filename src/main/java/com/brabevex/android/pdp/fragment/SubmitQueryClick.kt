/*
 * Click handler that opens the submit-query link through the fragment, using a fixed fallback when
 * it is null.
 */
package com.brabevex.android.pdp.fragment

class SubmitQueryClick(
    private val fragment: PdpMainFragment,
    private val queryUrl: String?,
) : Function0<Unit> {
    override fun invoke() {
        fragment.handleLinkClick(
            queryUrl
                ?: "https://support.example/help-center/",
        )
    }
}
