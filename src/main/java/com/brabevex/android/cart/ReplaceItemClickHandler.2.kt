/*
 * Wraps a nullable replace-item callback as a non-null function, so a click does nothing when no
 * callback was given.
 */
package com.brabevex.android.cart

private class GenericItemReplaceClickHandler(
    private val onReplaceItemClick: Function1<CartGenericItem, Unit>?
) : Function1<CartGenericItem, Unit> {
    override fun invoke(it: CartGenericItem) {
        onReplaceItemClick?.invoke(it)
    }
}
