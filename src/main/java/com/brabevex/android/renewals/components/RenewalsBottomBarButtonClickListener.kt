/*
 * Adapts a no-argument button callback into a one-string callback that ignores its string.
 */
package com.brabevex.android.renewals.components

internal class RenewalsBottomBarButtonClickListener(private val onButtonClick: () -> Unit) : (String) -> Unit {
    override fun invoke(it: String) = onButtonClick.invoke()
}
