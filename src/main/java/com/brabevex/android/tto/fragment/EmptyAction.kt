/*
 * A no-op action for places that need a () -> Unit callback.
 */
package com.brabevex.android.tto.fragment

internal object EmptyAction : () -> Unit {
    override fun invoke() { }
}
