/*
 * Serves payment lookups and order creation by forwarding each call to one
 * PaymentNetworkDataSource. Lookup and payment-posting calls pass the data source's response
 * through the matching mapper's toWrappedDomain, while the order and transaction creation calls
 * return the data source's result unchanged. The class keeps no state of its own, so the calls
 * need no particular order.
 */
package com.brabevex.vittie.repository

import com.brabevex.vittie.domain.mapper.bincheck.BinDataMapper
import com.brabevex.vittie.domain.mapper.bincheck.BinDataV2Mapper
import com.brabevex.vittie.domain.mapper.payment.DortarixOrderMapper
import com.brabevex.vittie.domain.mapper.payment.RazorpayPostPaymentMapper
import com.brabevex.vittie.domain.mapper.paymentconfig.PaymentInfoMapper
import com.brabevex.vittie.domain.mapper.verifyvpa.VerifyVpaMapper
import com.brabevex.vittie.domain.model.paymentconfig.CheckoutBody
import com.brabevex.vittie.domain.model.paymentconfig.RenewalTransactionBody
import com.brabevex.vittie.domain.model.paymentconfig.TtoOrderBody
import com.brabevex.vittie.domain.model.paymentconfig.UnlmtdOrderBody
import com.brabevex.vittie.domain.model.paymentconfig.UnlmtdRenewalOrderBody
import com.brabevex.vittie.network.datasource.PaymentNetworkDataSource

import java.util.HashMap

class PaymentRepositoryImpl(
    private val networkDataSource: PaymentNetworkDataSource,
) : PaymentRepository {
    override suspend fun getPaymentOptions(identifier: String?) =
        PaymentInfoMapper.toWrappedDomain(networkDataSource.getPaymentConfigurations(identifier))

    /**
     * This version takes a medium, while the V2 variant below takes a config id plus optional
     * bank, payment and order ids, and each version has its own mapper.
     */
    override suspend fun checkCardIdentity(
        cardDigits: String,
        medium: String,
        bankCode: String,
    ) = BinDataMapper.toWrappedDomain(networkDataSource.checkCardIdentity(cardDigits, medium, bankCode))

    /**
     * Null bank, payment or order ids are passed on as they are, so the data source decides how
     * null is treated.
     */
    override suspend fun checkCardIdentityV2(
        cardDigits: String,
        configId: String,
        bankCode: String?,
        paymentId: String?,
        orderId: String?,
    ) = BinDataV2Mapper.toWrappedDomain(
        networkDataSource.checkCardIdentityV2(
            cardDigits,
            configId,
            bankCode,
            paymentId,
            orderId,
        ),
    )

    override suspend fun verifyVpa(vpa: String) =
        VerifyVpaMapper.toWrappedDomain(networkDataSource.verifyVpa(vpa))

    override suspend fun razorpayPostPayment(orderDetails: HashMap<String, Any>) =
        RazorpayPostPaymentMapper.toWrappedDomain(networkDataSource.razorpayPostPayment(orderDetails))

    /**
     * Autopay posting reuses RazorpayPostPaymentMapper, so its response must have the type that
     * mapper accepts for the plain post-payment call.
     */
    override suspend fun razorpayPostAutopayPayment(orderDetails: HashMap<String, Any>) =
        RazorpayPostPaymentMapper.toWrappedDomain(networkDataSource.razorpayPostAutopayPayment(orderDetails))

    override suspend fun createDortarixOrder(
        shortlink: String,
        paymentMode: String,
        inlineFlag: String?,
    ) = DortarixOrderMapper.toWrappedDomain(
        networkDataSource.createDortarixOrder(
            shortlink,
            paymentMode,
            inlineFlag,
        ),
    )

    /**
     * No mapper is applied here: the caller gets the data source's return type directly, as with
     * the creation calls below.
     */
    override suspend fun createCheckoutOrder(
        cartId: String,
        cityId: String,
        pinCode: String,
    ) = networkDataSource.createCheckoutOrder(cartId, cityId, pinCode)

    /**
     * This overload is chosen when a CheckoutBody is supplied, and the body is passed after the
     * three path values.
     */
    override suspend fun createCheckoutOrder(
        cartId: String,
        cityId: String,
        pinCode: String,
        body: CheckoutBody,
    ) = networkDataSource.createCheckoutOrder(
        cartId,
        cityId,
        pinCode,
        body,
    )

    override suspend fun createRenewalTransaction(body: RenewalTransactionBody) =
        networkDataSource.createRenewalTransaction(body)

    override suspend fun createTtoOrder(
        itemIds: String?,
        compositeItemIds: String?,
        body: TtoOrderBody,
    ) = networkDataSource.createTtoOrder(itemIds, compositeItemIds, body)

    override suspend fun createUnlmtdOrder(body: UnlmtdOrderBody) =
        networkDataSource.createUnlmtdOrder(body)

    /**
     * The body goes first and the plan id second, the order the data source call takes them in.
     */
    override suspend fun createUnlmtdRenewalTransaction(
        body: UnlmtdRenewalOrderBody,
        subscriptionPlanId: String,
    ) = networkDataSource.createUnlmtdRenewalTransaction(body, subscriptionPlanId)
}
