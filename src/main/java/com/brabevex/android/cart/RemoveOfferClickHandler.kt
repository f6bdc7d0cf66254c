/*
 * Calls the remove-offer callback with the fixed item type "BUY" on each click.
 */
package com.brabevex.android.cart

internal class RemoveOfferClickHandler(
    private val onRemoveOfferClick: (itemType: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onRemoveOfferClick("BUY")
    }
}
