/*
 * Copies the offer's code into the clipboard as plain text each time the object is invoked as a
 * no-argument callback.
 */
package com.brabevex.android.cart.components

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

import com.brabevex.android.cart.OfferData

internal class CopyOfferCode(
    private val clipboardManager: ClipboardManager,
    private val offerData: OfferData
) : () -> Unit {
    override fun invoke() {
        clipboardManager.setText(AnnotatedString(offerData.code))
    }
}
