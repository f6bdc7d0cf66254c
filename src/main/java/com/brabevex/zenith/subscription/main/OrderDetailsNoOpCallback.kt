/*
 * A function object whose invocation does nothing, for callbacks needing no action.
 */
package com.brabevex.zenith.subscription.main

private object OrderDetailsNoOpCallback : () -> Unit {
    override fun invoke() { }
}
