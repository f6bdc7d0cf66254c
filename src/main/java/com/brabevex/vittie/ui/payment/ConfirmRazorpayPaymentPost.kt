/*
 * Confirms a one-time Razorpay payment with the backend through razorpayPostPayment. Success posts
 * the response to _razorpayPostPayment and then runs onSuccess on the main thread. Error posts a
 * confirmation failure code and logs a non-fatal exception to Crashlytics. Other statuses are
 * ignored.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.domain.util.Constant
import com.brabevex.vittie.network.model.Status
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentViewModel.confirmRazorpayPaymentPost(
    status: String?,
    razorpayPaymentId: String,
    paymentId: String,
    onSuccess: () -> Unit
) {
    val params = HashMap<String, Any>().apply {
        put("razorpay_payment_id", razorpayPaymentId)
        // An unparseable id becomes 0.
        put("payment_id", paymentId.toIntOrNull() ?: 0)
        // The status key is sent only when status is non-empty.
        if (!status.isNullOrEmpty()) {
            put("status", status)
        }
    }
    useCase.razorpayPostPayment(params).let { result ->
        when (result.status) {
            Status.SUCCESS -> {
                _razorpayPostPayment.postValue(result.data)
                // The value is posted before the callback runs.
                withContext(Dispatchers.Main) { onSuccess() }
            }
            Status.ERROR -> {
                _errorMessage.postValue(ErrorUi(Constant.FAILURE_CODE_RAZORPAY_CONFIRMATION, result.message))
                FirebaseCrashlytics.getInstance().recordException(
                    RuntimeException(
                        "Razorpay post payment call failed. RazorpayOrderID: $razorpayPaymentId, PaymentID: $paymentId"
                    )
                )
            }
            else -> {}
        }
    }
}
