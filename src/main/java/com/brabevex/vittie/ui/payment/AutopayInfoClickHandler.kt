/*
 * Handles a tap on the autopay info control. It picks the know-more widget config for the current
 * flow and shows an autopay bottom sheet whose disable action is an AutopaySwitchToManualHandler
 * for the same flow. It then logs an analytics event named for that flow.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.AutopayUiFlow
import com.brabevex.vittie.ui.bottomsheet.AutoPayBottomSheet

import java.util.HashMap

internal class AutopayInfoClickHandler(
    private val info: PaymentInfo?,
    private val activity: PaymentActivity
) : (AutopayUiFlow?) -> Unit {

    override fun invoke(flow: AutopayUiFlow?) {
        // A null or unmatched flow, or any null link in the config chain, leaves the widget null,
        // and the sheet is still shown with null data.
        val knowMoreWidget = when (flow) {
            AutopayUiFlow.NEWORDER -> info?.uiConfigurations?.autopay?.newOrder?.knowMoreWidget
            AutopayUiFlow.RENEWALS -> info?.uiConfigurations?.autopay?.renewals?.knowMoreWidget
            else -> null
        }
        AutoPayBottomSheet(
            data = knowMoreWidget,
            isAutoPayEnabled = true,
            onAutoPayDisableClick = AutopaySwitchToManualHandler(activity, flow),
            onDismiss = DismissAutoPaySheet
        ).show(activity.supportFragmentManager, null)
        if (flow == AutopayUiFlow.NEWORDER) {
            PaymentModule.sendEvent(
                "Autopay_ACQ: Click on info button- payment screen",
                HashMap()
            )
        } else if (flow == AutopayUiFlow.RENEWALS) {
            PaymentModule.sendEvent(
                "CTA info tapped on  Switch To Autopay - Payment Screen",
                HashMap()
            )
        }
    }
}
