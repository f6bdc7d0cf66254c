/*
 * Close-click function object that forwards each call directly to the provided close callback.
 */
package com.brabevex.android.cart

class RemoveItemBottomSheetCloseClick(
    private val onCloseClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCloseClick.invoke()
    }

}
