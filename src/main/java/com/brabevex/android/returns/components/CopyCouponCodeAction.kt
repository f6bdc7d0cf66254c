/*
 * Copies the scratch card's coupon code to the clipboard, then reports the same code to the
 * callback.
 */
package com.brabevex.android.returns.components

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

import com.brabevex.android.network.returns.models.ScratchCardDetails

internal class CopyCouponCodeAction(
    private val clipboardManager: ClipboardManager,
    private val data: ScratchCardDetails,
    private val onCopyCodeClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null coupon code is copied as an empty string, which still replaces whatever the
        // clipboard held.
        clipboardManager.setText(AnnotatedString(data.couponCode.orEmpty()))
        onCopyCodeClick(data.couponCode.orEmpty())
    }
}
