/*
 * Adapts a plain callback into a function object whose invoke runs that callback once.
 */
package com.brabevex.android.pdp.fragment

class ShowBottomSheetAction(private val showBottomSheet: () -> Unit) : () -> Unit {
    override fun invoke() {
        showBottomSheet()
    }
}
