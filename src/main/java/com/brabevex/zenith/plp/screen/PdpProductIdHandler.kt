/*
 * A singleton product-id callback handed to addToCart; invoking it changes nothing.
 */
package com.brabevex.zenith.plp.screen

@Suppress("UNCHECKED_CAST")
internal object PdpProductIdHandler : Function1<String, Unit> {

    override fun invoke(it: String) {

    }

}
