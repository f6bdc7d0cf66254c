/*
 * Declares the Retrofit API for listing orders, loading one order's details and cancelling it,
 * with one endpoint for each order kind: cart checkout, service request, return and replacement.
 * create builds the implementation using the server named by a system property or the fixed
 * default, and the client from Util.createClientWithAuth. Each cancel path serves two calls: a GET
 * that yields an OrderCancelDto, and a POST with a ProductsAndEnrichmentsHeader body that yields
 * an OrderCancelConfirmationDto. Every call is a suspend function returning the raw Response, so
 * HTTP error codes reach the caller as values and are not thrown.
 */
package com.brabevex.android.network.myorders

import android.content.Context
import com.brabevex.android.network.myordersV2.MyOrdersV2ResponseDto
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.ProductsAndEnrichmentsHeader
import com.brabevex.android.network.util.Util
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface MyOrdersService {

    companion object {
        /**
         * Ends with a slash, which Retrofit requires of a base URL. The endpoint paths below have
         * no leading slash, so they resolve under its api/ segment; a leading slash would drop
         * that segment.
         */
        private const val BASE_URL = "https://orders-backend.example/api/"

        private const val ENDPOINT_GET_ORDERS = "v1/orders"
        private const val ENDPOINT_MY_ORDERS_V2 = "v2/orders"
        private const val ENDPOINT_GET_ORDER_DETAILS_CART = "v1/orders/cart-checkouts/{id}"
        private const val ENDPOINT_GET_ORDER_DETAILS_SERVICE_REQ = "v1/orders/service-requests/{id}"
        private const val ENDPOINT_GET_ORDER_DETAILS_RETURNS = "v1/orders/returns/{id}"
        private const val ENDPOINT_GET_ORDER_DETAILS_REPLACEMENTS = "v1/orders/replacements/{id}"
        /**
         * Both a GET and a POST below use this path, and the HTTP method alone decides which
         * response type the call gets.
         */
        private const val ENDPOINT_CANCEL_ORDER_SERVICE_REQ = "v1/serviceRequests/{id}/cancel"

        private const val ENDPOINT_CANCEL_ORDER_RETURNS = "v1/returns/{id}/cancel"
        /**
         * Differs from the path above only by the /products segment before /cancel.
         */
        private const val ENDPOINT_CANCEL_ORDER_RETURNS_V2 = "v1/returns/{id}/products/cancel"

        private const val ENDPOINT_CANCEL_ORDER_CART = "v1/orders/{id}/cancel"

        private const val ENDPOINT_CANCEL_ORDER_REPLACEMENTS = "v1/replacements/{id}/cancel"

        /**
         * Builds a new Retrofit instance and service on every call, and nothing is cached here.
         */
        fun create(context: Context): MyOrdersService {
            // When the brabevex.server property is set, "api/" is appended to it, so the value
            // must end in "/" for api/ to become its own path segment; without that slash, "api/"
            // is glued onto the last segment. When the property is absent, BASE_URL is used.
            return Retrofit.Builder()
                .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(Util.createClientWithAuth(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MyOrdersService::class.java)
        }
    }

    /**
     * Only the list and detail calls declare these headers; the cancel calls below declare none.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(ENDPOINT_GET_ORDERS)
    suspend fun get(): Response<NetworkDataWrapper<List<OrderDataDto>>>

    /**
     * Unlike get, this call wraps a single MyOrdersV2ResponseDto and not a list of OrderDataDto.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(ENDPOINT_MY_ORDERS_V2)
    suspend fun getMyOrdersV2(): Response<NetworkDataWrapper<MyOrdersV2ResponseDto>>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(ENDPOINT_GET_ORDER_DETAILS_CART)
    suspend fun getOrderDetailsForCart(
        @Path("id") id: String
    ): Response<NetworkDataWrapper<OrderDetailsDto>>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(ENDPOINT_GET_ORDER_DETAILS_SERVICE_REQ)
    suspend fun getOrderDetailsForServiceRequests(
        @Path("id") id: String
    ): Response<NetworkDataWrapper<OrderDetailsDto>>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(ENDPOINT_GET_ORDER_DETAILS_RETURNS)
    suspend fun getOrderDetailsForReturn(
        @Path("id") id: String
    ): Response<NetworkDataWrapper<OrderDetailsDto>>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(ENDPOINT_GET_ORDER_DETAILS_REPLACEMENTS)
    suspend fun getOrderDetailsForReplacements(
        @Path("id") id: String
    ): Response<NetworkDataWrapper<OrderDetailsDto>>

    /**
     * The GET on a cancel path takes only the id and returns an OrderCancelDto; the POST to the
     * same path returns the confirmation.
     */
    @GET(ENDPOINT_CANCEL_ORDER_SERVICE_REQ)
    suspend fun cancelOrderServiceReq(
        @Path("id") id: String
    ): Response<NetworkDataWrapper<OrderCancelDto>>

    @Deprecated("Deprecated since introduction of v2 to cancel individial items in an order")
    @GET(ENDPOINT_CANCEL_ORDER_RETURNS)
    suspend fun cancelOrderReturns(
        @Path("id") id: String
    ): Response<NetworkDataWrapper<OrderCancelDto>>

    @GET(ENDPOINT_CANCEL_ORDER_RETURNS_V2)
    suspend fun cancelOrderReturnsV2(
        @Path("id") id: String
    ): Response<NetworkDataWrapper<OrderCancelDto>>

    @GET(ENDPOINT_CANCEL_ORDER_CART)
    suspend fun cancelOrderCart(
        @Path("id") id: String
    ): Response<NetworkDataWrapper<OrderCancelDto>>

    @GET(ENDPOINT_CANCEL_ORDER_REPLACEMENTS)
    suspend fun cancelOrderReplacements(
        @Path("id") id: String
    ): Response<NetworkDataWrapper<OrderCancelDto>>

    /**
     * Gson writes body as the JSON request entity. A non-2xx reply still returns a Response whose
     * isSuccessful is false, while a network failure throws an IOException.
     */
    @POST(ENDPOINT_CANCEL_ORDER_SERVICE_REQ)
    suspend fun cancelOrderConfirmationServiceReq(
        @Path("id") id: String,
        @Body body: ProductsAndEnrichmentsHeader
    ): Response<NetworkDataWrapper<OrderCancelConfirmationDto>>

    @Deprecated("Deprecated since introduction of v2 to cancel individial items in an order")
    @POST(ENDPOINT_CANCEL_ORDER_RETURNS)
    suspend fun cancelOrderConfirmationReturns(
        @Path("id") id: String,
        @Body body: ProductsAndEnrichmentsHeader
    ): Response<NetworkDataWrapper<OrderCancelConfirmationDto>>

    @POST(ENDPOINT_CANCEL_ORDER_RETURNS_V2)
    suspend fun cancelOrderConfirmationReturnsV2(
        @Path("id") id: String,
        @Body body: ProductsAndEnrichmentsHeader
    ): Response<NetworkDataWrapper<OrderCancelConfirmationDto>>

    @POST(ENDPOINT_CANCEL_ORDER_CART)
    suspend fun cancelOrderConfirmationCart(
        @Path("id") id: String,
        @Body body: ProductsAndEnrichmentsHeader
    ): Response<NetworkDataWrapper<OrderCancelConfirmationDto>>

    @POST(ENDPOINT_CANCEL_ORDER_REPLACEMENTS)
    suspend fun cancelOrderConfirmationReplacements(
        @Path("id") id: String,
        @Body body: ProductsAndEnrichmentsHeader
    ): Response<NetworkDataWrapper<OrderCancelConfirmationDto>>
}
