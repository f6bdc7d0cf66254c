/*
 * Implements (String) -> Unit by ignoring its argument, so it serves as a no-op callback.
 */
package com.brabevex.android.pdp.component

class NoOpStringCallback: (String) -> Unit {
    override fun invoke(it: String) {

    }
}
