/*
 * Callable run when the user acknowledges the settlement: it first logs a DIY Return analytics
 * event with the view's context, then has the details fragment navigate to the confirmation
 * screen.
 */
package com.brabevex.android.returns.fragments

import androidx.compose.ui.platform.ComposeView
import com.brabevex.android.events.Events
import com.brabevex.android.network.util.ProductsAndEnrichmentsWithDateHeader

class SettlementAcknowledgedAction(
    private val view: ComposeView,
    private val details: ReturnsDetails,
    private val header: ProductsAndEnrichmentsWithDateHeader
) : () -> Unit {
    override fun invoke() {
        Events.sendEvent(view.context, "DIY Return", "Settlement  Acknowledgement Confirmed", hashMapOf())
        details.gotoCancelConfirmation(header)
    }
}
