/*
 * Retrofit interface for the renewal checkout flow: load products and offers, build a summary,
 * apply or remove a coupon, create a payment, read its status, load autopay screen content and
 * record WhatsApp consent. Every call is a suspend function returning the raw Retrofit Response,
 * so callers must check the HTTP status and unwrap the NetworkDataWrapper themselves. Instances
 * come from create in the companion, which joins the relative endpoint paths to a base URL and an
 * authenticated client.
 */
package com.brabevex.android.renewals

import android.content.Context
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentRequestBody
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface RenewalService {

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * Fetches products and offers together in one RenewalProductsResponse.
     */
    @GET(ENDPOINT_GET_RENEWAL_PRODUCTS)
    suspend fun get(): Response<NetworkDataWrapper<RenewalProductsResponse>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @POST(ENDPOINT_CREATE_RENEWAL_SUMMARY)
    suspend fun createSummary(
        @Body body: RenewalCreateSummaryBody
    ): Response<NetworkDataWrapper<RenewalsSummaryResponse>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @PUT(ENDPOINT_APPLY_COUPON)
    suspend fun applyCoupon(
        @Body body: RenewalCouponBody
    ): Response<NetworkDataWrapper<RenewalsSummaryResponse>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * Retrofit's DELETE annotation cannot carry a body, so the generic HTTP annotation with
     * hasBody set to true is used to send the coupon.
     */
    @HTTP(method = "DELETE", path = ENDPOINT_REMOVE_COUPON, hasBody = true)
    suspend fun removeCoupon(
        @Body body: RenewalCouponBody
    ): Response<NetworkDataWrapper<RenewalsSummaryResponse>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * Takes the same body type as createSummary, but returns a transaction id instead of a cart.
     */
    @POST(ENDPOINT_CREATE_RENEWAL_PAYMENT)
    suspend fun createPayment(
        @Body body: RenewalCreateSummaryBody
    ): Response<NetworkDataWrapper<RenewalsTransactionResponse>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * The paymentId argument replaces the paymentId placeholder in the path, and Retrofit
     * URL-encodes it.
     */
    @GET(ENDPOINT_RENEWAL_STATUS)
    suspend fun getRenewalStatus(
        @Path("paymentId") paymentId: String,
    ): Response<NetworkDataWrapper<RenewalStatusResponse>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @GET(AUTO_PAY_SCREEN_CONTENT)
    suspend fun getAutoPayScreenContent(
    ): Response<NetworkDataWrapper<AutoPayUpsellFragmentDataDto>>



    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @POST(ENDPOINT_UPDATE_WHATSAPP_CONSENT)
    suspend fun updateWhatsappConsent(@Body requestBody: WhatsappConsentRequestBody): Response<NetworkDataWrapper<WhatsappConsentResponseDto>>


    /**
     * Endpoint paths have no leading slash, so they resolve under the base URL's api/ segment; a
     * leading slash would replace that segment.
     */
    companion object {
        private const val ENDPOINT_GET_RENEWAL_PRODUCTS = "v1/products/renew"
        private const val ENDPOINT_CREATE_RENEWAL_SUMMARY = "v1/products/summary"
        private const val ENDPOINT_APPLY_COUPON = "v1/products/applyCoupon"
        private const val ENDPOINT_REMOVE_COUPON = "v1/products/removeCoupon"
        private const val ENDPOINT_CREATE_RENEWAL_PAYMENT = "v1/products/renewal-payment"
        private const val ENDPOINT_RENEWAL_STATUS = "v1/payments/{paymentId}/renewal-summary"
        private const val AUTO_PAY_SCREEN_CONTENT = "v1/payments/autopay-screen-content"
        private const val ENDPOINT_UPDATE_WHATSAPP_CONSENT = "v1/users/whatsapp-consent"

        private const val BASE_URL = "https://api.shop.example/api/"

        fun create(context: Context): RenewalService = Retrofit.Builder()
            .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
            .client(Util.createClientWithAuth(context))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RenewalService::class.java)
    }
}
