/*
 * Lets a no-argument callback stand where a String callback is expected.
 */
package com.brabevex.android.service_request.components

internal class RaiseIssueClickHandler(private val onRaiseIssueClick: () -> Unit): (String) -> Unit{
    override operator fun invoke(it: String) = onRaiseIssueClick()
}
