/*
 * Builds the JSON requests sent to the HyperServices SDK, and turns checkout inputs into the
 * DortarixPaymentMethod models those requests are built from. Every request has the same envelope:
 * requestId and service at the top level, with the action-specific fields under payload. The
 * mapToDortarix functions read merchant, customer and auth token data from a PaymentGateway and
 * produce a model. The get payload functions then read that model, plus a DortarixOrder for
 * transactions, to fill the envelope. Prefetch and initiate payloads come in two forms, one built
 * from Constant values and one built from a model; the deprecation note points callers to the
 * model form.
 */
package com.brabevex.vittie.domain.util

import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.domain.model.payment.DortarixOrder
import com.brabevex.vittie.domain.model.paymentconfig.PaymentGateway
import com.brabevex.vittie.ui.model.CardDetails
import com.brabevex.vittie.ui.model.DortarixCard
import com.brabevex.vittie.ui.model.DortarixNetBanking
import com.brabevex.vittie.ui.model.DortarixPaymentMethod
import com.brabevex.vittie.ui.model.DortarixSavedCard
import com.brabevex.vittie.ui.model.DortarixVpa
import com.brabevex.vittie.ui.model.DortarixWallet

import `in`.dortarix.services.HyperServices

import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

object DortarixHelper {

    /**
     * Sends the prefetch request built from the model's clientId, requestId and paymentService,
     * using the application held by PaymentModule.
     */
    fun performPreFetch(details: DortarixPaymentMethod) {
        HyperServices.preFetch(
            PaymentModule.application, getPreFetchPayload(
                details
            )
        )
    }

    /**
     * Same prefetch request, but every value comes from Constant and the service name is fixed, so
     * no model is needed.
     */
    fun performPreFetch() {
        HyperServices.preFetch(PaymentModule.application, getPreFetchPayload())
    }

    /**
     * Resulting shape is {requestId, service, payload: {clientId}}, so the payload holds nothing
     * but the client id.
     */
    private fun getPreFetchPayload(): JSONObject {
        // preFetch payload
        val payloadJson = JSONObject()
        payloadJson.apply {
            put("clientId", Constant.DORTARIX_CLIENT_ID)
        }
        return JSONObject().apply {
            put("requestId", Constant.DORTARIX_REQUEST_ID)
            put("service", "in.dortarix.hyperapi")
            put("payload", payloadJson)
        }
    }

    /**
     * Model-based twin of the builder above: the service name comes from paymentService instead of
     * being fixed.
     */
    private fun getPreFetchPayload(dortarixPaymentMethod: DortarixPaymentMethod): JSONObject {
        // preFetch payload
        val payloadJson = JSONObject()
        payloadJson.apply {
            put("clientId", dortarixPaymentMethod.clientId)
        }
        return JSONObject().apply {
            put("requestId", dortarixPaymentMethod.requestId)
            put("service", dortarixPaymentMethod.paymentService)
            put("payload", payloadJson)
        }
    }

    @Deprecated(
        "Use the other [getInitiatePayload] which uses information coming from server"
    )
    @JvmStatic
    fun getInitiatePayload(customerId: String?): JSONObject {
        // initiate payload
        val payloadJson = JSONObject()
        payloadJson.apply {
            put("action", "initiate")
            put("merchantId", "YOUR_MERCHANT_ID")
            put("clientId", Constant.DORTARIX_CLIENT_ID)
            // A null customerId is sent as an empty string, so the customerId key is always
            // present in this overload.
            put("customerId", customerId ?: "")
            put("environment", Constant.DORTARIX_ENVIRONMENT)
        }
        return JSONObject().apply {
            put("requestId", Constant.DORTARIX_REQUEST_ID)
            put("service", "in.dortarix.hyperapi")
            put("payload", payloadJson)
        }
    }

    /**
     * Fills the initiate action from the model; unlike the deprecated overload, no empty-string
     * fallback is applied to customerId here.
     */
    @JvmStatic
    fun getInitiatePayload(details: DortarixPaymentMethod): JSONObject {
        // initiate payload
        val payloadJson = JSONObject()
        payloadJson.apply {
            put("action", "initiate")
            put("merchantId", details.merchantId)
            put("clientId", details.clientId)
            put("customerId", details.customerId)
            put("environment", details.environment)
        }
        return JSONObject().apply {
            put("requestId", details.requestId)
            put("service", details.paymentService)
            put("payload", payloadJson)
        }
    }

    /**
     * The card fields go into dortarixInfo first, and buildGenericDortarixObject then adds the
     * common order fields to that same object.
     */
    fun getDortarixCardPayload(details: DortarixCard, dortarixOrder: DortarixOrder): JSONObject {
        // dortarixInfo Payload
        val dortarixInfo = JSONObject().apply {
            put("cardNumber", details.cardNumber)
            put("cardExpMonth", details.cardExpiryMonth)
            put("cardExpYear", details.cardExpiryYear)
            put("cardSecurityCode", details.cardCvv)
            put("saveToLocker", details.shouldSave)
            if (details.tokenize) {
                put("tokenize", null) // DO NOT CHANGE
            }
        }
        return buildGenericDortarixObject(details, dortarixInfo, dortarixOrder)
    }

    /**
     * Passes an empty object, so the payload holds only the common fields that
     * buildGenericDortarixObject adds; the wallet builder below does the same.
     */
    fun getDortarixNetBankingPayload(details: DortarixNetBanking, dortarixOrder: DortarixOrder): JSONObject {
        return buildGenericDortarixObject(details, JSONObject(), dortarixOrder)
    }

    fun getDortarixWalletPayload(details: DortarixWallet, dortarixOrder: DortarixOrder): JSONObject {
        return buildGenericDortarixObject(details, JSONObject(), dortarixOrder)
    }

    /**
     * A saved card is identified by its stored cardToken plus the security code, not by the full
     * card number and expiry.
     */
    fun getDortarixSavedCardPayload(details: DortarixSavedCard, dortarixOrder: DortarixOrder): JSONObject {
        // dortarixInfo Payload
        val dortarixInfo = JSONObject().apply {
            put("cardToken", details.cardToken)
            put("cardSecurityCode", details.cardSecurityCode)
        }
        return buildGenericDortarixObject(details, dortarixInfo, dortarixOrder)
    }

    /**
     * Sends the customer VPA under custVpa, together with the upiSdk flag and displayNote taken
     * from the model.
     */
    fun getDortarixVpaPayload(details: DortarixVpa, dortarixOrder: DortarixOrder): JSONObject {
        // dortarixInfo Payload
        val dortarixInfo = JSONObject().apply {
            put("custVpa", details.vpa)
            put("upiSdkPresent", details.upiSdk)
            put("displayNote", details.displayNote)
        }
        return buildGenericDortarixObject(details, dortarixInfo, dortarixOrder)
    }

    /**
     * dortarixInfo is changed in place and becomes the payload, so the caller's object also gains
     * these keys. A common key replaces a method-specific key of the same name.
     */
    private fun buildGenericDortarixObject(dortarixPaymentMethod: DortarixPaymentMethod, dortarixInfo: JSONObject, dortarixOrder: DortarixOrder): JSONObject {
        // payload: the method specific fields plus the common order fields
        val payload = dortarixInfo.apply {
            put("action", dortarixPaymentMethod.paymentAction)
            put("paymentMethod", dortarixPaymentMethod.paymentMethod)
            put("orderId", dortarixOrder.orderId)
            // endUrls is a one-element array holding the order's returnUrl.
            put("endUrls", JSONArray(listOf(dortarixOrder.returnUrl)))
            // When the order has no token the value is null, and org.json's put then removes the
            // key instead of storing a null.
            put("clientAuthToken", dortarixOrder.dortarixToken?.authToken)
        }
        // Wraps the payload in the same requestId/service envelope that the prefetch and initiate
        // requests use.
        return JSONObject().apply {
            put("requestId", dortarixPaymentMethod.requestId)
            put("service", dortarixPaymentMethod.paymentService)
            put("payload", payload)
        }
    }

    /**
     * Any missing order, token, config or customer falls back to an empty string, so a sparse
     * PaymentGateway still maps. The derived id appends "_android" to the merchant id: merchantId
     * "shop" gives "shop_android", and no config gives just "_android". Each call generates a new
     * random UUID string.
     */
    fun mapToDortarixCard(
        cardDetails: CardDetails,
        gatewayInfo: PaymentGateway,
        returnUrl: String
    ) = DortarixCard(
        Constant.DORTARIX_ENVIRONMENT,
        "CARD",
        gatewayInfo.order?.dortarix?.authToken ?: "",
        "cardTxn",
        returnUrl,
        gatewayInfo.config?.merchantId ?: "",
        (gatewayInfo.config?.merchantId ?: "").plus("_android"),
        gatewayInfo.customer?.objectReferenceId?.orEmpty().orEmpty(),
        UUID.randomUUID().toString(),
        "",
        cardDetails.cardName,
        cardDetails.cardNumber,
        cardDetails.cardExpiryMonth,
        cardDetails.cardExpiryYear,
        cardDetails.cardCvv,
        cardDetails.shouldSave,
        true
    )

    /**
     * The arguments are positional, so their order must match the DortarixNetBanking constructor.
     * This holds for every mapper here.
     */
    fun mapToDortarixNetBanking(
        bankName: String,
        gatewayInfo: PaymentGateway,
        returnUrl: String
    ) = DortarixNetBanking(
        "nbTxn",
        bankName,
        Constant.DORTARIX_ENVIRONMENT,
        gatewayInfo.order?.dortarix?.authToken ?: "",
        returnUrl,
        gatewayInfo.config?.merchantId ?: "",
        (gatewayInfo.config?.merchantId ?: "").plus("_android"),
        gatewayInfo.customer?.objectReferenceId?.orEmpty().orEmpty(),
        UUID.randomUUID().toString(),
        ""
    )

    /**
     * Uses the same gateway fallbacks and "_android" derivation as mapToDortarixCard, with the
     * card given only by cardToken and cardSecurityCode.
     */
    fun mapToDortarixSavedCard(
        cardToken: String,
        cardSecurityCode: String,
        gatewayInfo: PaymentGateway,
        returnUrl: String
    ) = DortarixSavedCard(
        "cardTxn",
        "CARD",
        Constant.DORTARIX_ENVIRONMENT,
        gatewayInfo.order?.dortarix?.authToken ?: "",
        returnUrl,
        gatewayInfo.config?.merchantId ?: "",
        (gatewayInfo.config?.merchantId ?: "").plus("_android"),
        gatewayInfo.customer?.objectReferenceId?.orEmpty().orEmpty(),
        UUID.randomUUID().toString(),
        "",
        cardToken,
        cardSecurityCode
    )

    /**
     * Builds the UPI model from the VPA with the shared gateway fallbacks; its final argument is
     * fixed to false.
     */
    fun mapToDortarixVpa(
        vpa: String,
        gatewayInfo: PaymentGateway,
        returnUrl: String
    ) = DortarixVpa(
        "upiTxn",
        "UPI",
        Constant.DORTARIX_ENVIRONMENT,
        gatewayInfo.order?.dortarix?.authToken ?: "",
        returnUrl,
        gatewayInfo.config?.merchantId ?: "",
        (gatewayInfo.config?.merchantId ?: "").plus("_android"),
        gatewayInfo.customer?.objectReferenceId?.orEmpty().orEmpty(),
        UUID.randomUUID().toString(),
        "",
        vpa,
        false
    )

    /**
     * Builds the wallet model keyed by walletCode, with the same gateway fallbacks and a fresh
     * UUID on each call.
     */
    fun mapToDortarixWallet(
        walletCode: String,
        gatewayInfo: PaymentGateway,
        returnUrl: String
    ) = DortarixWallet(
        "walletTxn",
        walletCode,
        Constant.DORTARIX_ENVIRONMENT,
        gatewayInfo.order?.dortarix?.authToken ?: "",
        returnUrl,
        gatewayInfo.config?.merchantId ?: "",
        (gatewayInfo.config?.merchantId ?: "").plus("_android"),
        gatewayInfo.customer?.objectReferenceId?.orEmpty().orEmpty(),
        UUID.randomUUID().toString(),
        ""
    )

}
