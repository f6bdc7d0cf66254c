/*
 * Ignores the String it receives and always hands the stored item to the remove callback.
 */
package com.brabevex.android.cart

class RemoveItemBottomSheetRemoveClick(
    private val onRemoveClick: (CartGenericItem) -> Unit,
    private val itemData: CartGenericItem
) : (String) -> Unit {
    override fun invoke(it: String) {
        onRemoveClick.invoke(itemData)
    }
}
