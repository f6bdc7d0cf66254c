/*
 * Routes payment requests to PaymentRepository. Each suspend function hands its arguments, or a
 * body or map it builds from them, to exactly one repository call and returns that call's
 * DataWrapper unchanged. Most methods are straight delegation. The exceptions are the autopay
 * checkout overload, which assembles a CheckoutBody, and the two Razorpay helpers, which build the
 * HashMap payloads that razorpayPostPayment and razorpayPostAutopayPayment otherwise take from the
 * caller. The class holds no mutable state besides the repository reference, so its methods may be
 * called in any order.
 */
package com.brabevex.vittie.domain

import com.brabevex.vittie.domain.model.bincheck.BinData
import com.brabevex.vittie.domain.model.bincheck.BinDataV2
import com.brabevex.vittie.domain.model.payment.DortarixOrder
import com.brabevex.vittie.domain.model.payment.RazorpayPostPayment
import com.brabevex.vittie.domain.model.paymentconfig.CheckoutBody
import com.brabevex.vittie.domain.model.paymentconfig.DeviceParameters
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.model.paymentconfig.RenewalTransactionBody
import com.brabevex.vittie.domain.model.paymentconfig.TransactionBodyAutopay
import com.brabevex.vittie.domain.model.paymentconfig.TtoOrderBody
import com.brabevex.vittie.domain.model.paymentconfig.UnlmtdOrderBody
import com.brabevex.vittie.domain.model.paymentconfig.UnlmtdRenewalOrderBody
import com.brabevex.vittie.domain.model.verifyvpa.VerifyVpa
import com.brabevex.vittie.network.model.DataWrapper
import com.brabevex.vittie.repository.PaymentRepository

import java.util.HashMap

class PaymentUseCase(private val repository: PaymentRepository) {

    companion object{
        private const val TAG = "PaymentUseCase"
    }

    suspend fun getPaymentInformation(identifier: String): DataWrapper<PaymentInfo?> =
        repository.getPaymentOptions(identifier)

    /**
     * Version 1 card check: the digits, medium and bank code go through as given, and the result
     * may carry null data, which callers must handle.
     */
    suspend fun checkCardValidity(
        cardDigits: String,
        medium: String,
        bankCode: String
    ): DataWrapper<BinData?> =
        repository.checkCardIdentity(cardDigits, medium, bankCode)

    /**
     * Version 2 card check: bankCode may be null, and paymentId and orderId default to null, so
     * callers with no existing payment or order can leave them out.
     */
    suspend fun checkCardValidityV2(
        cardDigits: String,
        configId: String,
        bankCode: String?,
        paymentId: String? = null,
        orderId: String? = null
    ): DataWrapper<BinDataV2?> =
        repository.checkCardIdentityV2(cardDigits, configId, bankCode, paymentId, orderId)

    suspend fun verifyVpa(vpa: String): DataWrapper<VerifyVpa?> =
        repository.verifyVpa(vpa)

    /**
     * Sends the caller's map as the payload without checking keys or value types;
     * confirmRazorpayPayment builds such a map for the common case.
     */
    suspend fun razorpayPostPayment(orderDetails: HashMap<String, Any>): DataWrapper<RazorpayPostPayment?> =
        repository.razorpayPostPayment(orderDetails)

    /**
     * Takes a raw map like razorpayPostPayment; checkRazorpayAutopayPaymentStatus builds the
     * minimal map with only payment_id.
     */
    suspend fun razorpayPostAutopayPayment(orderDetails: HashMap<String, Any>): DataWrapper<RazorpayPostPayment?> =
        repository.razorpayPostAutopayPayment(orderDetails)

    suspend fun createDortarixOrder(
        shortlink: String,
        paymentMode: String,
        inlineFlag: String?,
    ): DataWrapper<DortarixOrder?> = repository.createDortarixOrder(shortlink, paymentMode, inlineFlag)

    /**
     * Overload with no body; what the repository sends in its place is decided inside the
     * repository.
     */
    suspend fun createCheckoutOrder(
        cartId: String, cityId: String, pinCode: String,
    ): DataWrapper<out Any?> = repository.createCheckoutOrder(cartId, cityId, pinCode)

    suspend fun createCheckoutOrder(
        cartId: String,
        cityId: String,
        pinCode: String,
        body: CheckoutBody,
    ): DataWrapper<out Any?> = repository.createCheckoutOrder(cartId, cityId, pinCode, body)

    /**
     * Sends the autopay instrument (null for a one-time payment) and the device parameters in the
     * checkout body; autopay is marked selected when an instrument is given.
     */
    suspend fun createCheckoutOrder(
        cartId: String,
        cityId: String,
        pinCode: String,
        autopay: TransactionBodyAutopay?,
        deviceParameters: DeviceParameters?,
    ): DataWrapper<out Any?> = repository.createCheckoutOrder(
        cartId, cityId, pinCode, CheckoutBody(autopay, autopay != null, deviceParameters)
    )

    /**
     * Reports a Razorpay payment to the server (v1/payments/processRazorpayPayment). A pId that
     * does not parse as Int goes out as 0; a null or empty status is left out.
     */
    suspend fun confirmRazorpayPayment(
        pId: String,
        razorpayPaymentId: String,
        status: String?,
    ): DataWrapper<RazorpayPostPayment?> = repository.razorpayPostPayment(
        HashMap<String, Any>().apply {
            put("razorpay_payment_id", razorpayPaymentId)
            // Example: "1234" goes out as the Int 1234, while "12a" or "" goes out as 0, so the
            // map always holds an Int here, never the string.
            put("payment_id", pId.toIntOrNull() ?: 0)
            if (!status.isNullOrEmpty()) put("status", status)
        }
    )

    /**
     * Asks the server for the state of an autopay payment by its payment id alone
     * (v1/payments/processRazorpayAutopayPayment).
     */
    suspend fun checkRazorpayAutopayPaymentStatus(paymentId: String): DataWrapper<RazorpayPostPayment?> =
        repository.razorpayPostAutopayPayment(
            HashMap<String, Any>().apply { put("payment_id", paymentId.toIntOrNull() ?: 0) }
        )

    suspend fun createRenewalTransaction(
        body: RenewalTransactionBody,
    ): DataWrapper<out Any?> = repository.createRenewalTransaction(body)

    /**
     * Both item id strings are nullable and forwarded as given alongside the body.
     */
    suspend fun createTtoOrder(
        itemIds: String?, compositeItemIds: String?, body: TtoOrderBody,
    ): DataWrapper<out Any?> = repository.createTtoOrder(itemIds, compositeItemIds, body)

    suspend fun createUnlmtdOrder(body: UnlmtdOrderBody): DataWrapper<out Any?> =
        repository.createUnlmtdOrder(body)

    /**
     * subscriptionPlanId travels to the repository separately from the body.
     */
    suspend fun createUnlmtdRenewalTransaction(body: UnlmtdRenewalOrderBody, subscriptionPlanId: String): DataWrapper<out Any?> =
        repository.createUnlmtdRenewalTransaction(body, subscriptionPlanId)
}
