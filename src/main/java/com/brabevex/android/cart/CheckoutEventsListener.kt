/*
 * Callback taking a cart UiState that sends the initiate-checkout and begin-checkout events. A
 * state that is not Success is passed to both senders as null.
 */
package com.brabevex.android.cart

import android.content.Context
import com.brabevex.android.events.Events
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState

internal class CheckoutEventsListener(private val context: Context) :
    (UiState<CartDataDto>) -> Unit {
    override fun invoke(cart: UiState<CartDataDto>) {
        val success = cart as? UiState.Success
        Events.sendFacebookEventInitiateCheckout(context, success)
        Events.sendBeginCheckoutEvent(context, success)
    }
}
