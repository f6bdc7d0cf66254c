/*
 * Returns a lambda that just invokes the given dismiss action.
 */
package com.brabevex.android.cart

internal fun minTenureDialogDismissRequest(minTenureDialogDismissAction: () -> Unit): () -> Unit = {
    minTenureDialogDismissAction()
}
