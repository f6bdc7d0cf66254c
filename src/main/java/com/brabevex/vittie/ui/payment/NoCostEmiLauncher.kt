/*
 * A no-argument function object that opens the no-cost EMI screen. It packs the intent extras from
 * the chosen details item, the payment details and summary, the location, the device parameters
 * and the gateway readiness on PaymentActivity.
 */
package com.brabevex.vittie.ui.payment

import android.content.Intent

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.util.Constant
import com.brabevex.vittie.ui.nocostemi.activity.NoCostEmiActivityPm

class NoCostEmiLauncher(
    private val activity: PaymentActivity,
    private val detailsItem: DetailsItem,
    private val info: PaymentInfo
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, NoCostEmiActivityPm::class.java).apply {
            putExtra("details-item", detailsItem)
            putExtra("payment-details", info.paymentDetails)
            putExtra("payment-summary", info.paymentSummary)
            putExtra("city-id", activity.cityId)
            putExtra("pincode", activity.pinCode)
            putExtra(
                "can-proceed-to-payment-gateway",
                activity.viewModel.canProceedToPaymentGateway.value ?: false
            )
            putExtra("device-parameters", activity.deviceParameters)
        }
        // The EMI screen's result comes back to the activity's onActivityResult under
        // EMI_PAYMENT_REQUEST_CODE.
        activity.startActivityForResult(intent, Constant.EMI_PAYMENT_REQUEST_CODE)
    }
}
