/*
 * Adapts a (String) -> Unit click to a callback taking genericObject, discarding the String.
 */
package com.brabevex.android.wishlist.ui

class GenericBottomSheetPopupNegativeClick(
    private val onNegativeClick: (genericObject: Any?) -> Unit,
    private val genericObject: Any?
) : (String) -> Unit {
    override fun invoke(it: String) {
        onNegativeClick.invoke(genericObject)
    }
}
