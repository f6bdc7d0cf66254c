/*
 * Wraps the mov dismiss action in a lambda calling it directly.
 */
package com.brabevex.android.cart

internal fun movDialogDismissRequest(movDialogDismissAction: () -> Unit): () -> Unit = {
    movDialogDismissAction()
}
