/*
 * Accepts a string argument and discards it, doing nothing.
 */
package com.brabevex.zenith.plp.screen

object PreviewStringIgnorer : (String) -> Unit {
    override fun invoke(p: String) {
        // Do nothing
    }
}
