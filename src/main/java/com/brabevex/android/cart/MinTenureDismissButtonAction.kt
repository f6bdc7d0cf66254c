/*
 * Returns a lambda that invokes the min tenure dismiss action unchanged.
 */
package com.brabevex.android.cart

internal fun minTenureDismissButtonAction(minTenureDialogDismissAction: () -> Unit): () -> Unit = {
    minTenureDialogDismissAction()
}
