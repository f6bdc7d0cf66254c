/*
 * Returns a lambda that simply calls the mov dismiss action.
 */
package com.brabevex.android.cart

internal fun movDialogDismissButtonAction(movDialogDismissAction: () -> Unit): () -> Unit = {
    movDialogDismissAction()
}
