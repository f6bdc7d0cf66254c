/*
 * Returns a lambda that only invokes the given min tenure proceed action.
 */
package com.brabevex.android.cart

internal fun minTenureProceedButtonAction(minTenureProceedAction: () -> Unit): () -> Unit = {
    minTenureProceedAction()
}
