/*
 * Sends the Razorpay autopay confirmation through the use case and publishes the outcome. On
 * success the response is posted to _razorpayPostAutopayPayment and onSuccess runs. On error a
 * confirmation failure code is posted and a non-fatal exception goes to Crashlytics.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.domain.util.Constant
import com.brabevex.vittie.network.model.Status
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentViewModel.confirmRazorpayAutopayPaymentPost(
    status: String?,
    razorpayPaymentId: String,
    paymentId: String,
    onSuccess: () -> Unit
) {
    val params = HashMap<String, Any>().apply {
        put("razorpay_payment_id", razorpayPaymentId)
        // A non-numeric id such as "abc" is sent as 0 rather than failing.
        put("payment_id", paymentId.toIntOrNull() ?: 0)
        // A null or empty status is omitted from the request entirely.
        if (!status.isNullOrEmpty()) {
            put("status", status)
        }
    }
    // Statuses other than SUCCESS and ERROR fall through and do nothing.
    useCase.razorpayPostAutopayPayment(params).let { result ->
        when (result.status) {
            Status.SUCCESS -> {
                _razorpayPostAutopayPayment.postValue(result.data)
                // The callback is switched to the main thread so it can touch UI.
                withContext(Dispatchers.Main) { onSuccess() }
            }
            Status.ERROR -> {
                _errorMessage.postValue(ErrorUi(Constant.FAILURE_CODE_RAZORPAY_CONFIRMATION, result.message))
                FirebaseCrashlytics.getInstance().recordException(
                    RuntimeException(
                        "Razorpay post autopay payment call failed. " +
                                "RazorpayOrderID: $razorpayPaymentId, PaymentID: $paymentId"
                    )
                )
            }
            else -> {}
        }
    }
}
