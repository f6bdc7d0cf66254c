/*
 * A function object that does nothing when invoked.
 */
package com.brabevex.android.cart

private object OrderStatusBottomButtonsNoOp : () -> Unit {
    override fun invoke() = Unit
}
