package com.brabevex.android.cart.components

// Forwards a text click to the card callback; the clicked text itself is ignored.
internal class VasCartItemTextClick(
    private val onCardClick: (CartVasItemData) -> Unit,
    private val data: CartVasItemData
) : (String) -> Unit {
    /**
     * Text clicks reach onCardClick with the same data as card clicks.
     */
    override fun invoke(it: String) {
        onCardClick(data)
    }
}
