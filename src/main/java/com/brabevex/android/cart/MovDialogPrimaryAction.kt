/*
 * The primary action returns a lambda that just calls the mov dismiss action.
 */
package com.brabevex.android.cart

internal fun movDialogPrimaryAction(movDialogDismissAction: () -> Unit): () -> Unit = {
    movDialogDismissAction()
}
