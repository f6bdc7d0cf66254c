/*
 * Suspend block that hands the given cart summary to the activity's summary logging, ignoring the
 * coroutine scope it receives.
 */
package com.brabevex.android.cart

import com.brabevex.android.network.cart.CartDataDto
import kotlinx.coroutines.CoroutineScope

internal class CartSummaryLogger(val activity: CartActivity, val cartSummary: CartDataDto) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.logCartSummaryEvent(cartSummary)
    }
}
