/*
 * A callback with no parameters whose invoke does nothing.
 */
package com.brabevex.zenith.ui

internal class BottomSheetPreviewOnClearAll : () -> Unit {
    override fun invoke() {
    }
}
