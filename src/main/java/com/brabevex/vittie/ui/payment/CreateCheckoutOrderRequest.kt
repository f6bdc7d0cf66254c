/*
 * Builds a checkout body and asks the use case to create the order for the cart, city and pin
 * code. The result is reduced to a flag posted to _canProceedToPaymentGateway.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.domain.model.paymentconfig.CheckoutBody
import com.brabevex.vittie.domain.model.paymentconfig.DeviceParameters
import com.brabevex.vittie.domain.model.paymentconfig.TransactionBodyAutopay
import com.brabevex.vittie.network.model.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentViewModel.createCheckoutOrderRequest(
    instrumentType: String?,
    instrumentProvider: String?,
    isAutopayPayment: Boolean?,
    deviceParameters: DeviceParameters,
    cartId: String,
    cityId: String,
    pinCode: String,
    onFailure: () -> Unit
) {
    // The autopay block is attached when either instrument field is non-null. With only a type, it
    // is sent with a null provider. With both fields null, autopay itself is null.
    val transactionBody = CheckoutBody(
        autopay = if (instrumentType != null || instrumentProvider != null) TransactionBodyAutopay(
            instrumentType = instrumentType,
            instrumentProvider = instrumentProvider
        ) else null,
        isAutopaySelected = isAutopayPayment,
        deviceParameters = deviceParameters
    )

    useCase.createCheckoutOrder(
        cartId,
        cityId,
        pinCode,
        transactionBody
    ).let { result ->
        if (result.status == Status.SUCCESS) {
            _canProceedToPaymentGateway.postValue(true)
        } else {
            // Every status other than SUCCESS is treated as failure, not just ERROR.
            _canProceedToPaymentGateway.postValue(false)
            // False is posted before onFailure runs on the main thread.
            withContext(Dispatchers.Main) { onFailure() }
        }
    }
}
