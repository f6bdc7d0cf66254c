/*
 * Opens the autopay explanation sheet that matches the current flow and logs a matching analytics
 * event. A new order shows AutoPayBottomSheet with the know-more widget, and renewals show
 * AutoPayConsentBottomSheet with the renewal consent widget. Each sheet gets listeners from this
 * package for switching to manual payment, dismissing and CTA clicks. Any other flow value opens
 * no sheet and sends no event.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.android.network.cart.AutopayConsentWidgetDto
import com.brabevex.android.network.cart.KnowMoreWidgetDto
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.AutopayUiFlow
import com.brabevex.vittie.ui.bottomsheet.AutoPayBottomSheet
import com.brabevex.vittie.ui.bottomsheet.AutoPayConsentBottomSheet

class AutopayFlowListener(
    private val info: PaymentInfo?,
    private val activity: PaymentActivity
) :
    (AutopayUiFlow) -> Unit {

    override fun invoke(autopayUiFlow: AutopayUiFlow) {
        if (autopayUiFlow == AutopayUiFlow.NEWORDER) {
            // This is null when info or any link of the configuration chain is null, and the sheet
            // is then built with a null widget.
            val widget: KnowMoreWidgetDto? = info?.uiConfigurations?.autopay?.newOrder?.knowMoreWidget
            AutoPayBottomSheet(widget, isAutoPayEnabled = true, onAutoPayDisableClick = SwitchToManualListener(activity), onDismiss = DismissAutoPaySheet).show(activity.supportFragmentManager, null)
        } else if (autopayUiFlow == AutopayUiFlow.RENEWALS) {
            val widget: AutopayConsentWidgetDto? = info?.uiConfigurations?.autopay?.renewals?.autopayConsentWidgetRenewal
            AutoPayConsentBottomSheet(widget, onAutoPayDisableClick = AutoPayConsentSwitchListener(activity), onDismiss = DismissAutoPayConsentSheet, onCtaClick = HowItWorksClickListener).show(
                activity.supportFragmentManager,
                null
            )
        }

        if (autopayUiFlow == AutopayUiFlow.NEWORDER) {
            PaymentModule.sendEvent("Autopay_ACQ: Know More OSP", hashMapOf())
        } else if (autopayUiFlow == AutopayUiFlow.RENEWALS) {
            PaymentModule.sendEvent(
                "Autopay Renewals KM Clicked",
                hashMapOf("source" to "renewals_payments_page")
            )
        }

    }
}
