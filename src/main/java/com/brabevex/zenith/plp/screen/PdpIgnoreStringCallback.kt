/*
 * String callback for add-to-cart that discards the string given.
 */
package com.brabevex.zenith.plp.screen

object PdpIgnoreStringCallback : (String)->Unit{
    override fun invoke(p1: String) {
        //do nothing
    }
}
