/*
 * Function object that forwards each invocation to the given close callback.
 */
package com.brabevex.android.pdp

internal class ProductListCloseAction(private val onCloseClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCloseClick()
    }
}
