/*
 * Provides a single shared callback that does nothing when invoked.
 */
package com.brabevex.android.pdp.fragment

internal object SheetNoOp : () -> Unit {
    override fun invoke() {
    }
}
