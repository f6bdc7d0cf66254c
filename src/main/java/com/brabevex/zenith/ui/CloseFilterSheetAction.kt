/*
 * Wraps onCloseClick and calls it once each time it is invoked.
 */
package com.brabevex.zenith.ui

internal class CloseFilterSheetAction(private val onCloseClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        // close filter sheet
        onCloseClick()
    }
}
