/*
 * Adapts a no-argument callback to take a String, which it ignores.
 */
package com.brabevex.android.service_request.components

internal class BackToHomeClickHandler(private val onBackToHomeClick: () -> Unit): (String) -> Unit{
    override operator fun invoke(it: String) = onBackToHomeClick()
}
