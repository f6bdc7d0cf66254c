/*
 * Declares the suspend operations the payment flow needs: creating several kinds of orders and
 * renewal transactions, card identity checks, post-payment calls, VPA verification and fetching
 * payment options. Each call returns its result inside a DataWrapper with a nullable payload, so
 * callers must handle an absent value.
 */
package com.brabevex.vittie.repository

import com.brabevex.vittie.domain.model.bincheck.BinData
import com.brabevex.vittie.domain.model.bincheck.BinDataV2
import com.brabevex.vittie.domain.model.payment.DortarixOrder
import com.brabevex.vittie.domain.model.payment.RazorpayPostPayment
import com.brabevex.vittie.domain.model.paymentconfig.CheckoutBody
import com.brabevex.vittie.domain.model.paymentconfig.PaymentInfo
import com.brabevex.vittie.domain.model.paymentconfig.RenewalTransactionBody
import com.brabevex.vittie.domain.model.paymentconfig.TtoOrderBody
import com.brabevex.vittie.domain.model.paymentconfig.UnlmtdOrderBody
import com.brabevex.vittie.domain.model.paymentconfig.UnlmtdRenewalOrderBody
import com.brabevex.vittie.domain.model.verifyvpa.VerifyVpa
import com.brabevex.vittie.network.model.DataWrapper

interface PaymentRepository {
    /**
     * Order and transaction creation calls return DataWrapper<Any?>, so callers must know the
     * concrete payload type for each one.
     */
    suspend fun createUnlmtdOrder(body: UnlmtdOrderBody): DataWrapper<Any?>
    suspend fun createCheckoutOrder(
        cartId: String,
        cityId: String,
        pinCode: String
    ): DataWrapper<Any?>

    /**
     * This overload matches the three-argument version but also sends a CheckoutBody.
     */
    suspend fun createCheckoutOrder(
        cartId: String,
        cityId: String,
        pinCode: String,
        body: CheckoutBody
    ): DataWrapper<Any?>

    /**
     * itemIds and compositeItemIds are nullable, so either may be omitted, while the body is
     * always required.
     */
    suspend fun createTtoOrder(
        itemIds: String?,
        compositeItemIds: String?,
        body: TtoOrderBody
    ): DataWrapper<Any?>

    suspend fun createUnlmtdRenewalTransaction(
        body: UnlmtdRenewalOrderBody,
        subscriptionPlanId: String
    ): DataWrapper<Any?>

    suspend fun createRenewalTransaction(
        body: RenewalTransactionBody
    ): DataWrapper<Any?>

    suspend fun createDortarixOrder(
        shortlink: String,
        paymentMode: String,
        inlineFlag: String?
    ): DataWrapper<DortarixOrder?>

    /**
     * The first card check needs medium and bankCode, while the V2 variant takes a configId,
     * allows bankCode, paymentId and orderId to be null, and returns BinDataV2.
     */
    suspend fun checkCardIdentity(
        cardDigits: String,
        medium: String,
        bankCode: String
    ): DataWrapper<BinData?>

    suspend fun checkCardIdentityV2(
        cardDigits: String,
        configId: String,
        bankCode: String?,
        paymentId: String?,
        orderId: String?
    ): DataWrapper<BinDataV2?>

    /**
     * Both post-payment calls take an untyped HashMap, so its keys and value types form the
     * contract between caller and implementation.
     */
    suspend fun razorpayPostPayment(orderDetails: HashMap<String, Any>): DataWrapper<RazorpayPostPayment?>

    suspend fun razorpayPostAutopayPayment(orderDetails: HashMap<String, Any>): DataWrapper<RazorpayPostPayment?>

    suspend fun verifyVpa(vpa: String): DataWrapper<VerifyVpa?>

    suspend fun getPaymentOptions(identifier: String?): DataWrapper<PaymentInfo?>
}
