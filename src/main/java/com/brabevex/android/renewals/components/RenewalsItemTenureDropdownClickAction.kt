/*
 * Binds one item's data to a tenure-dropdown callback, giving a no-argument action that passes
 * that same item on each call.
 */
package com.brabevex.android.renewals.components

internal class RenewalsItemTenureDropdownClickAction(
    private val onTenureDropdownClick: (RenewalsItemData) -> Unit,
    private val itemData: RenewalsItemData
) : Function0<Unit> {
    override fun invoke() = onTenureDropdownClick.invoke(itemData)
}
