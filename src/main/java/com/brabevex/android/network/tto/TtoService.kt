/*
 * Declares the Retrofit API for TTO carts, coupons, payments, FAQs and order summaries, and builds
 * its implementation through create. Every call is a suspend function returning the raw Response,
 * so HTTP errors come back as unsuccessful responses rather than exceptions. Gson parses each body
 * into a NetworkDataWrapper. The cart-family calls share the same three query parameters and
 * request body type, and differ only in verb, path and result type.
 */
package com.brabevex.android.network.tto

import android.content.Context
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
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
import retrofit2.http.Query

/**
 * Retrofit service for TTO cart APIs.
 */
interface TtoService {

    companion object {
        /**
         * Used only when the brabevex.server system property is unset; the relative endpoint paths
         * below resolve under its trailing api/.
         */
        private const val BASE_URL = "https://api.shop.example/api/"
        private const val ENDPOINT_TTO_CARTS = "v1/tto/carts"
        private const val ENDPOINT_TTO_CARTS_PAYMENTS = "v1/tto/carts/payments"
        private const val ENDPOINT_TTO_CARTS_APPLY_COUPON = "v1/tto/carts/applyCoupon"
        private const val ENDPOINT_TTO_CARTS_REMOVE_COUPON = "v1/tto/carts/removeCoupon"
        private const val ENDPOINT_TTO_FAQS = "v1/tto/faqs"
        /**
         * {id} is filled from getTtoSummary's paymentId; Retrofit throws an exception if that
         * value is null.
         */
        private const val ENDPOINT_TTO_SUMMARY = "v1/payments/{id}/tto-summary"

        fun create(context: Context): TtoService {
            val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(Util.createClientWithAuth(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            // The returned proxy builds each request from the annotations below; every create call
            // makes a new Retrofit instance and HTTP client.
            return retrofit.create(TtoService::class.java)
        }
    }

    /**
     * itemIds and compositeItemIds are marked encoded, so callers must pass them already
     * URL-encoded; any null query argument is left out of the URL.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(ENDPOINT_TTO_CARTS)
    suspend fun getCarts(
        @Query(value = "itemIds", encoded = true) itemIds: String? = null,
        @Query(value = "compositeItemIds", encoded = true) compositeItemIds: String? = null,
        @Query("context") context: String? = null
    ): Response<NetworkDataWrapper<TtoCartsResponseDto>>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT(ENDPOINT_TTO_CARTS)
    suspend fun putCarts(
        @Query(value = "itemIds", encoded = true) itemIds: String? = null,
        @Query(value = "compositeItemIds", encoded = true) compositeItemIds: String? = null,
        @Query("context") context: String? = null,
        @Body body: TtoCartsRequestBodyDto?
    ): Response<NetworkDataWrapper<TtoCartsResponseDto>>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_TTO_CARTS_APPLY_COUPON)
    suspend fun applyCoupon(
        @Query(value = "itemIds", encoded = true) itemIds: String? = null,
        @Query(value = "compositeItemIds", encoded = true) compositeItemIds: String? = null,
        @Query("context") context: String? = null,
        @Body body: TtoCartsRequestBodyDto?
    ): Response<NetworkDataWrapper<TtoCartsResponseDto>>

    @HTTP(method = "DELETE", path = ENDPOINT_TTO_CARTS_REMOVE_COUPON, hasBody = true)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun removeCoupon(
        @Query(value = "itemIds", encoded = true) itemIds: String? = null,
        @Query(value = "compositeItemIds", encoded = true) compositeItemIds: String? = null,
        @Query("context") context: String? = null,
        @Body body: TtoCartsRequestBodyDto?
    ): Response<NetworkDataWrapper<TtoCartsResponseDto>>

    /**
     * Takes the same query and body as the cart calls, but the result wraps a ttoPayment whose id
     * identifies the new payment.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_TTO_CARTS_PAYMENTS)
    suspend fun createPayment(
        @Query(value = "itemIds", encoded = true) itemIds: String? = null,
        @Query(value = "compositeItemIds", encoded = true) compositeItemIds: String? = null,
        @Query("context") context: String? = null,
        @Body body: TtoCartsRequestBodyDto?
    ): Response<NetworkDataWrapper<TtoPaymentResponseDto>>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(ENDPOINT_TTO_FAQS)
    suspend fun getFaqs(): Response<NetworkDataWrapper<TtoFaqsResponseDto>>

    /** TTO order summary: payment status and order items by paymentId. */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(ENDPOINT_TTO_SUMMARY)
    suspend fun getTtoSummary(
        @Path("id") paymentId: String?
    ): Response<NetworkDataWrapper<TtoSummaryResponseDto>>
}
