package com.brabevex.zenith.plp

// No-op callback for a String argument
internal object AddToCartStringIgnorer : (String) -> Unit {
    /**
     * One shared instance; passing it as onError discards the message.
     */
    override fun invoke(p1: String) {}
}
