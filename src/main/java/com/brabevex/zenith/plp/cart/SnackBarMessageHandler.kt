/*
 * Forwards an error message to the snackbar, and a null message shows nothing at all.
 */
package com.brabevex.zenith.plp.cart

internal class SnackBarMessageHandler(
    private val showSnackBar: (String) -> Unit,

) : (String?) -> Unit {
    override fun invoke(message: String?) {
        if (message != null) {
            showSnackBar(message)
        }
    }
}
