/*
 * Exposes the app's payment network calls as suspend functions over one injected PaymentService:
 * configuration lookup, card BIN checks, VPA verification, Razorpay post-payment reports, and
 * checkout, renewal and order creation. Each call goes through execute from BaseNetworkDataSource,
 * except the Dortarix order, which uses executeOld. The explicitly typed methods show that execute
 * returns the service response inside a DataWrapper. No state is kept between calls beyond the
 * service.
 */
package com.brabevex.vittie.network.datasource

import com.brabevex.vittie.domain.model.paymentconfig.CheckoutBody
import com.brabevex.vittie.domain.model.paymentconfig.RenewalTransactionBody
import com.brabevex.vittie.domain.model.paymentconfig.TtoOrderBody
import com.brabevex.vittie.domain.model.paymentconfig.UnlmtdOrderBody
import com.brabevex.vittie.domain.model.paymentconfig.UnlmtdRenewalOrderBody
import com.brabevex.vittie.network.PaymentService
import com.brabevex.vittie.network.model.BinDataDto
import com.brabevex.vittie.network.model.BinDataV2Dto
import com.brabevex.vittie.network.model.DataWrapper
import com.brabevex.vittie.network.model.PaymentInfoDto
import com.brabevex.vittie.network.util.Util

class PaymentNetworkDataSource(
    private val service: PaymentService,
) : BaseNetworkDataSource() {

    suspend fun getPaymentConfigurations(identifier: String?): DataWrapper<PaymentInfoDto?> {
        return execute {
            // The nullable identifier is passed straight through, so the service decides what a
            // null means.
            service.getPayment(identifier)
        }
    }

    suspend fun checkCardIdentity(
        cardDigits: String,
        medium: String,
        bankCode: String
    ): DataWrapper<BinDataDto?> {
        return execute {
            // Arguments are forwarded by position, so their order must match the order of the
            // parameters of cardBin.
            service.cardBin(cardDigits, medium, bankCode)
        }
    }

    suspend fun checkCardIdentityV2(
        cardDigits: String,
        configId: String,
        bankCode: String?,
        paymentId: String?,
        orderId: String?
    ): DataWrapper<BinDataV2Dto?> {
        // Unlike the first version, this lookup is keyed on a config id instead of a medium, and
        // absent bank, payment or order ids are passed on as null.
        return execute { service.cardBinV2(cardDigits, configId, bankCode, paymentId, orderId) }
    }

    suspend fun verifyVpa(vpa: String) = execute {
        // The VPA travels as a JSON request body with the single key "vpa", not as a query or path
        // value.
        service.verifyVpa(Util.createJsonRequestBody("vpa" to vpa))
    }

    suspend fun razorpayPostPayment(orderDetails: HashMap<String, Any>) = execute {
        service.razorpayPostPayment(orderDetails)
    }

    suspend fun razorpayPostAutopayPayment(orderDetails: HashMap<String, Any>) = execute {
        service.razorpayPostAutopayPayment(orderDetails)
    }


    suspend fun createDortarixOrder(shortlink: String, paymentMode: String, inlineFlag: String?) =
        executeOld {
            // Routed through executeOld instead of execute, and the service arguments are passed
            // by name.
            service.createDortarixOrder(shortlink = shortlink, flag = inlineFlag)
        }


    suspend fun createCheckoutOrder(cartId: String, cityId: String, pinCode: String) = execute {
        service.createCheckoutOrder(cartId, cityId, pinCode)
    }

    suspend fun createCheckoutOrder(
        cartId: String,
        cityId: String,
        pinCode: String,
        body: CheckoutBody
    ) = execute {
        // This overload adds a CheckoutBody; the other overload sends only the cart, city and pin
        // code.
        service.createCheckoutOrder(cartId, cityId, pinCode, body)
    }

    suspend fun createRenewalTransaction(body: RenewalTransactionBody) = execute {
        service.createRenewalTransaction(body)
    }

    suspend fun createTtoOrder(itemIds: String?, compositeItemIds: String?, body: TtoOrderBody) =
        execute { service.createTtoOrder(itemIds, compositeItemIds, body) }

    /**
     * Unlimited subscription: create a checkout order.
     */
    suspend fun createUnlmtdOrder(body: UnlmtdOrderBody) = execute {
        service.createUnlmtdCheckoutOrder(body)
    }

    /**
     * Unlimited subscription renewal transaction, keyed on the
     * subscription plan ID.
     */
    suspend fun createUnlmtdRenewalTransaction(
        body: UnlmtdRenewalOrderBody,
        subscriptionPlanId: String,
    ) = execute {
        // The service takes the plan id first and the body second, which is the reverse of this
        // method's parameter order.
        service.createUnlmtdRenewalTransaction(subscriptionPlanId, body)
    }

}
