/*
 * Shows a payment error message as a short toast; nothing is shown when the view has no context.
 */
package com.brabevex.android.renewals.fragment

import android.widget.Toast
import androidx.compose.ui.platform.ComposeView

class PaymentErrorToastAction(
    private val view: ComposeView
) : (String) -> Unit {
    override fun invoke(errorMessage: String) {
        view.context?.let { context ->
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
