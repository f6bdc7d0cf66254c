/*
 * Declares the payment REST API as a Retrofit interface whose suspend methods return the raw
 * Response, leaving status and body handling to the caller. create builds the implementation
 * against the brabevex.server system property plus "api/", or BASE_URL when that property is
 * unset, and Gson converts request bodies and replies. Every method except createDortarixOrder
 * returns a NetworkDataWrapper, which matches what BaseNetworkDataSource.execute accepts.
 */
package com.brabevex.vittie.network

import android.content.Context

import com.brabevex.vittie.domain.model.paymentconfig.RenewalTransactionBody
import com.brabevex.vittie.domain.model.paymentconfig.TtoOrderBody
import com.brabevex.vittie.domain.model.paymentconfig.UnlmtdOrderBody
import com.brabevex.vittie.domain.model.paymentconfig.UnlmtdRenewalOrderBody
import com.brabevex.vittie.network.model.BinDataDto
import com.brabevex.vittie.network.model.BinDataV2Dto
import com.brabevex.vittie.network.model.DortarixOrderDto
import com.brabevex.vittie.network.model.NetworkDataWrapper
import com.brabevex.vittie.network.model.PaymentInfoDto
import com.brabevex.vittie.network.model.RazorpayPostPaymentDto
import com.brabevex.vittie.network.model.VerifyVpaDto
import com.brabevex.vittie.network.util.Util

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PaymentService {

    /**
     * POST with no body: the identifier travels only in the query string, and Retrofit drops the
     * parameter entirely when it is null.
     */
    @POST(ENDPOINT_PAYMENT_CONFIG)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getPayment(
        @Query("identifier") identifier: String?,
    ): Response<NetworkDataWrapper<PaymentInfoDto>>

    @GET(ENDPOINT_CARD_BIN)
    @Headers("Accept: application/json","Content-Type: application/json")
    suspend fun cardBin(
        @Query("bin") bin: String,
        @Query("medium") medium: String,
        @Query("bankCode") bankCode: String,
    ): Response<NetworkDataWrapper<BinDataDto>>

    /**
     * Calls v1/payments/cardBin and parses a BinDataV2Dto; any of bankCode, paymentId or orderId
     * that is null is left out of the query.
     */
    @GET(ENDPOINT_CARD_BIN_V2)
    @Headers("Accept: application/json","Content-Type: application/json")
    suspend fun cardBinV2(
        @Query("bin") bin: String,
        @Query("paymentConfigId") configId: String,
        @Query("bankCode") bankCode: String?,
        @Query("paymentId") paymentId: String?,
        @Query("orderId") orderId: String?,
    ): Response<NetworkDataWrapper<BinDataV2Dto>>

    /**
     * Without a body argument, Gson serializes the bare Object() as {}, so the POST still carries
     * an empty JSON object; cartId fills the {cartId} path segment.
     */
    @POST(ENDPOINT_CREATE_CHECKOUT_ORDER)
    suspend fun createCheckoutOrder(
        @Path(value = "cartId") cartId: String,
        @Query("cityId") cityId: String,
        @Query("pincode") pinCode: String,
        @Body body: Any = Object(),
    ): Response<NetworkDataWrapper<Any>>

    /**
     * The caller supplies a ready-built RequestBody, so Gson conversion is skipped and its bytes
     * are sent as given.
     */
    @POST(ENDPOINT_VERIFY_VPA)
    @Headers("Accept: application/json","Content-Type: application/json")
    suspend fun verifyVpa(
        @Body body: RequestBody
    ): Response<NetworkDataWrapper<VerifyVpaDto>>

    @POST(ENDPOINT_CREATE_RENEWAL_TRANSACTION)
    suspend fun createRenewalTransaction(
        @Body body: RenewalTransactionBody,
    ): Response<NetworkDataWrapper<Any>>

    /**
     * encoded = true inserts the id strings without URL-encoding them, so callers must pass values
     * already encoded; a null value, the default, omits that parameter.
     */
    @POST(ENDPOINT_CREATE_TTO_ORDER)
    suspend fun createTtoOrder(
        @Query("itemIds",encoded = true) itemIds: String? = null,
        @Query("compositeItemIds",encoded = true) compositeItemIds: String? = null,
        @Body body: TtoOrderBody,
    ): Response<NetworkDataWrapper<Any>>

    @POST(ENDPOINT_CREATE_UNLMTD_ORDER)
    suspend fun createUnlmtdCheckoutOrder(
        @Body body: UnlmtdOrderBody,
    ): Response<NetworkDataWrapper<Any>>

    /**
     * subscriptionPlanId fills the {subscriptionPlanId} path segment, while the order details
     * travel in the JSON body.
     */
    @POST(ENDPOINT_CREATE_UNLMTD_RENEWAL_TRANSACTION)
    suspend fun createUnlmtdRenewalTransaction(
        @Path(value = "subscriptionPlanId") subscriptionPlanId: String,
        @Body body: UnlmtdRenewalOrderBody,
    ): Response<NetworkDataWrapper<Any>>

    /**
     * Gson writes the map as one JSON object whose keys become field names; the autopay variant
     * below takes the same shape on a separate endpoint.
     */
    @POST(ENDPOINT_RAZORPAY_POST_PAYMENT)
    suspend fun razorpayPostPayment(
        @Body orderDetails: HashMap<String, Any>
    ):  Response<NetworkDataWrapper<RazorpayPostPaymentDto>>

    @POST(ENDPOINT_RAZORPAY_POST_AUTOPAY_PAYMENT)
    suspend fun razorpayPostAutopayPayment(
        @Body orderDetails: HashMap<String, Any>
    ):  Response<NetworkDataWrapper<RazorpayPostPaymentDto>>

    /**
     * ENDPOINT_DORTARIX_ORDER is an absolute URL, so Retrofit ignores BASE_URL here but still uses
     * the auth client. The reply is not a NetworkDataWrapper, so it fits executeOld rather than
     * execute.
     */
    @GET
    suspend fun createDortarixOrder(
        @Url url: String = System.getProperty("brabevex.server")?.plus("api/payments/process") ?: ENDPOINT_DORTARIX_ORDER,
        @Query("identifier") shortlink: String,
        @Query("inline") flag: String?
    ): Response<DortarixOrderDto>

    companion object {
        fun create(context: Context): PaymentService {
            return Retrofit.Builder()
                .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(Util.createClientWithAuth(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PaymentService::class.java)
        }

        private const val BASE_URL = "https://api.shop.example/api/"
        private const val ENDPOINT_PAYMENT_CONFIG = "v1/payments/config"
        private const val ENDPOINT_CARD_BIN = "v2/payments/card-bin"
        private const val ENDPOINT_CARD_BIN_V2 = "v1/payments/cardBin"
        private const val ENDPOINT_CREATE_CHECKOUT_ORDER = "v1/carts/{cartId}/create-checkout-order"
        private const val ENDPOINT_VERIFY_VPA = "v1/payments/verify-vpa"
        private const val ENDPOINT_CREATE_RENEWAL_TRANSACTION = "v1/products/renewal-transaction"
        private const val ENDPOINT_CREATE_TTO_ORDER = "v1/tto/carts/checkout"
        private const val ENDPOINT_CREATE_UNLMTD_ORDER = "v1/unlmtd/carts/cart-checkout"
        private const val ENDPOINT_CREATE_UNLMTD_RENEWAL_TRANSACTION = "v1/unlmtd/subscriptions/{subscriptionPlanId}/renewal-transaction"
        private const val ENDPOINT_RAZORPAY_POST_PAYMENT = "v1/payments/processRazorpayPayment"
        private const val ENDPOINT_RAZORPAY_POST_AUTOPAY_PAYMENT = "v1/payments/processRazorpayAutopayPayment"
        // Used only as the fallback default of createDortarixOrder's url; the property check there
        // runs on every call, because Kotlin evaluates default arguments at call time.
        private const val ENDPOINT_DORTARIX_ORDER = "https://pay.shop.example/payments/process"
    }
}
