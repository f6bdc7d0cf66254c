/*
 * Adapts a no-argument add callback into a one-string callback that ignores its string.
 */
package com.brabevex.android.renewals.components

internal class RenewalSubscriptionCardAddClickListener(private val onAddClick: () -> Unit) : (String) -> Unit {
    override fun invoke(it: String) = onAddClick.invoke()
}
