/*
 * Calls onRemoveOfferClick with the fixed RENTAL key when clicked.
 */
package com.brabevex.android.cart

class RemoveRentalOfferClick(
    private val onRemoveOfferClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() = onRemoveOfferClick("RENTAL")
}
