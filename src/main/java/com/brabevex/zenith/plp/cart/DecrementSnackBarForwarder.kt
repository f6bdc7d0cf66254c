/*
 * Passes each decrement message straight to the snack bar callback, unchanged.
 */
package com.brabevex.zenith.plp.cart

class DecrementSnackBarForwarder(private val showSnackBar: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        showSnackBar.invoke(it)
    }

}
