/*
 * Stateless singleton whose call does nothing, usable as any () -> Unit argument.
 */
package com.brabevex.android.widget

/** No-op callback. */
internal object OrderSummaryBuyRentSectionNoOp : () -> Unit {
    override fun invoke() {}
}
