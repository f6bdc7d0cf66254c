/*
 * Wraps a click callback in a function object that forwards each call.
 */
package com.brabevex.android.pdp.fragment

private class BottomSheetTriggerClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
