/*
 * Invokes the bulk-removal success callback, doing nothing when it is null.
 */
package com.brabevex.android.cart.viewmodel

suspend fun bulkRemoveCartItemsSuccessCoroutine(successCallBack: (() -> Unit)?) {
    successCallBack?.invoke()
}
