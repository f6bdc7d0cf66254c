/*
 * Accepts a String argument and discards it, so invoking it has no effect.
 */
package com.brabevex.android.dastavez.docsunderreview

internal object IgnoreStringAction:(String) -> Unit {
    override fun invoke(text: String) {}
}
