/*
 * Wraps a no-argument click callback as a Function0 that forwards each call.
 */
package com.brabevex.android.renewals.components

internal class RenewalTenureDropdownClickHandler(private val onClick: () -> Unit) : Function0<Unit> {
    override fun invoke() = onClick.invoke()
}
