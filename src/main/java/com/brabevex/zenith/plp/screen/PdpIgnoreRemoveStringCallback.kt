/*
 * Error callback for cart item removal that discards the message.
 */
package com.brabevex.zenith.plp.screen

object PdpIgnoreRemoveStringCallback : (String)->Unit{
    override fun invoke(p1: String) {
        // do nothing
    }
}
