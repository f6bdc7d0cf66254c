/*
 * A stateless callback that does nothing when invoked. As an object, one instance serves every
 * caller.
 */
package com.brabevex.zenith.subscription

internal object RescheduleNoOp : () -> Unit {
    override fun invoke() = Unit
}
