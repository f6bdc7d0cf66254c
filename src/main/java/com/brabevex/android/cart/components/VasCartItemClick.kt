package com.brabevex.android.cart.components

// Forwards a card click to the callback with the item's data.
internal class VasCartItemClick(
    private val onCardClick: (CartVasItemData) -> Unit,
    private val data: CartVasItemData
) : () -> Unit {
    /**
     * Sends the data captured at construction, so each item needs its own instance.
     */
    override fun invoke() {
        onCardClick(data)
    }
}
