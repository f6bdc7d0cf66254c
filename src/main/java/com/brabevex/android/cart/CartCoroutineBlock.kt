/*
 * Declares a private suspending CoroutineScope extension with an empty body.
 */
package com.brabevex.android.cart

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.cartCoroutineBlock() {
}
