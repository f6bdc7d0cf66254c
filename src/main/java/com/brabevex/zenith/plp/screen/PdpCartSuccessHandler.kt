/*
 * A stateless singleton usable as a cart-response callback; invoking it, even with null, changes
 * nothing.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.android.zenith.network.catalogue.CartResponse

@Suppress("UNCHECKED_CAST")
internal object PdpCartSuccessHandler : Function1<CartResponse?, Unit> {

    override fun invoke(response: CartResponse?) {

    }

}
