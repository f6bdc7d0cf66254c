/*
 * Declares the subscription HTTP API as a Retrofit interface: visits and slots, rescheduling, plan
 * and order-level cancellation, cart reads and bulk pickup additions, renewal plans, undoing a
 * plan cancellation and cancellation screen content. create builds the implementation from a base
 * URL, the client from ZenithNetLink and a Gson converter. Callers build it once with a Context
 * and then invoke the suspend methods from a coroutine. Every method returns a Retrofit Response
 * around NetworkDataWrapper, so HTTP error codes arrive as unsuccessful responses to inspect,
 * while transport failures still throw.
 */
package com.brabevex.android.zenith.network.subscription

import com.brabevex.android.zenith.network.ZenithNetLink
import android.content.Context

import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.post_order.cancellation.CancellationScreenResponse
import com.brabevex.android.zenith.network.post_order.cancellation.PostCancellationResponse

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import okhttp3.RequestBody

interface SubscriptionService {

    @GET(ENDPOINT_VISITS)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getVisits(): Response<NetworkDataWrapper<VisitsResponse>>

    @GET(ENDPOINT_SUBSCRIPTIONS)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getSubscriptions(): Response<NetworkDataWrapper<SubscriptionResponse>>

    /**
     * planId is sent as a query parameter, so for planId 42 the request becomes
     * v1/unlmtd/orders?planId=42 relative to the base URL.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("v1/unlmtd/orders")
    suspend fun getOrderRequests(@Query("planId") planId: Int): Response<NetworkDataWrapper<OrdersRequestsResponse>>

    /**
     * The addressId value is URL-encoded and substituted into the {addressId} path segment.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(ENDPOINT_DELIVERY_ADDRESS)
    suspend fun getDeliveryAddress(@Path("addressId") addressId: String?): Response<NetworkDataWrapper<SubscriptionAddressResponse>>


    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(ENDPOINT_SLOTS)
    suspend fun getSlots(@Path("visitId") visitId: String?): Response<NetworkDataWrapper<SlotsResponse>>

    /**
     * The Gson converter serializes the RescheduleRequest body to JSON, while visitId fills the
     * {visitId} path segment.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_RESCHEDULE)
    suspend fun reschedule(
        @Path("visitId") visitId: String?,
        @Body requestBody: RescheduleRequest
    ): Response<NetworkDataWrapper<RescheduleRequestResponse>>

    /**
     * Unlike its neighbours, this call sets no Accept or Content-Type header, so the media type of
     * the RequestBody supplied by the caller is what the server sees.
     */
    @POST(ENDPOINT_POST_CANCELLATION)
    suspend fun postCancellation(
        @Path("subsId") subscriptionsId: Int,
        @Body params: RequestBody
    ): Response<NetworkDataWrapper<PostCancellationResponse>>


    /**
     * The four order-request cancel calls differ only in their path prefix: orders, returns,
     * replacements or swaps. The reply is typed Any, so Gson parses it into generic maps and lists
     * rather than a model class.
     */
    @POST(ENDPOINT_POST_CANCEL_ORDER_REQUESTS)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun postCancelOrderRequests(
        @Path("id") id: String,
        @Body body: RequestBody
    ): Response<NetworkDataWrapper<Any>>

    @POST(ENDPOINT_POST_CANCEL_RETURNS_ORDER_REQUESTS)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun postCancelReturnsOrderRequests(
        @Path("id") id: String,
        @Body body: RequestBody
    ): Response<NetworkDataWrapper<Any>>

    @POST(ENDPOINT_POST_CANCEL_REPLACEMENT_ORDER_REQUESTS)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun postCancelReplacementOrderRequests(
        @Path("id") id: String,
        @Body body: RequestBody
    ): Response<NetworkDataWrapper<Any>>

    @POST(ENDPOINT_POST_CANCEL_SWAP_ORDER_REQUESTS)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun postCancelSwapOrderRequests(
        @Path("id") id: String,
        @Body body: RequestBody
    ): Response<NetworkDataWrapper<Any>>

    /**
     * Retrofit omits a null query parameter from the URL, so getCart() with no arguments requests
     * bare v1/unlmtd/carts, while excludeVas = true adds excludeVas=true.
     */
    @GET(ENDPOINT_GET_CART)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getCart(
        @Query("cityId") cityId: String? = null,
        @Query("pincode") pincode: String? = null,
        @Query("cityPlanId") cityPlanId: String? = null,
        @Query("subscriptionPlanId") subscriptionPlanId: String? = null,
        @Query("excludeVas") excludeVas: Boolean? = null
    ): Response<NetworkDataWrapper<CartResponse>>

    /**
     * The body is serialized to JSON by the Gson converter, and the updated cart comes back in the
     * same CartResponse shape as getCart.
     */
    @POST(ENDPOINT_BULK_ADD_PICKUP)
    suspend fun postBulkAddPickup(
        @Body body: SubscriptionDiyProductsBody
    ): Response<NetworkDataWrapper<CartResponse>>

    /**
     * The cancel payload goes in the body and the order id fills the {id} segment; the reply
     * payload is untyped and may be null.
     */
    @POST(ENDPOINT_POST_PRODUCTS_CANCEL)
    suspend fun postProductsCancel(
        @Body body: SubscriptionCancelProductsBody,
        @Path("id") id: Int?
    ): Response<NetworkDataWrapper<Any?>>

    @GET("v1/unlmtd/city-plans/renewal")
    suspend fun getRenewalCityPlans(
        @Query("subscriptionPlanId") planId: Int
    ): Response<NetworkDataWrapper<List<RenewalPlansDto>>>

    /**
     * Counterpart of postCancellation: the path is plans/{subscriptionPlanId}/undo-cancel, and the
     * reply is typed as AbortCancellationResponse.
     */
    @POST(ENDPOINT_ABORT_CANCELLATION)
    suspend fun abortCancellation(
        @Body body: RequestBody,
        @Path("subscriptionPlanId") subscriptionPlanId: Int?
    ): Response<NetworkDataWrapper<AbortCancellationResponse>>

    /**
     * A null eventName drops the query parameter, so the request becomes plain v1/enrichments.
     */
    @GET(ENDPOINT_ENRICHMENTS)
    suspend fun getCancellationScreenData(
        @Query("eventName") eventName: String?,
    ): Response<NetworkDataWrapper<CancellationScreenResponse>>

    companion object {
        private const val ENDPOINT_DELIVERY_ADDRESS = "v1/unlmtd/delivery-address/{addressId}"
        private const val BASE_URL = "https://api.rental-service.example/api/"
        private const val ENDPOINT_SUBSCRIPTIONS = "v1/unlmtd/subscriptions"
        private const val ENDPOINT_VISITS = "v1/unlmtd/visits"
        private const val ENDPOINT_SLOTS = "v1/unlmtd/visits/{visitId}/slots"
        private const val ENDPOINT_RESCHEDULE = "v1/unlmtd/visits/{visitId}/reschedule"

        private const val ENDPOINT_GET_ORDER_REQUESTS = "v1/unlmtd/orders"

        private const val ENDPOINT_POST_CANCELLATION = "v1/unlmtd/plans/{subsId}/cancel"

        private const val ENDPOINT_POST_CANCEL_ORDER_REQUESTS = "v1/unlmtd/orders/{id}/cancel"
        private const val ENDPOINT_POST_CANCEL_RETURNS_ORDER_REQUESTS = "v1/unlmtd/returns/{id}/cancel"
        private const val ENDPOINT_POST_CANCEL_REPLACEMENT_ORDER_REQUESTS = "v1/unlmtd/replacements/{id}/cancel"
        private const val ENDPOINT_POST_CANCEL_SWAP_ORDER_REQUESTS = "v1/unlmtd/swaps/{id}/cancel"

        private const val ENDPOINT_CART = "v1/unlmtd/carts"
        private const val ENDPOINT_GET_CART = "v1/unlmtd/carts"
        private const val ENDPOINT_BULK_ADD_PICKUP = "v1/unlmtd/carts/bulk-add-pickup"
        private const val ENDPOINT_POST_PRODUCTS_CANCEL =
            "v1/unlmtd/orders/{id}/products/cancel"

        private const val ENDPOINT_RENEWAL_PLANS = "v1/unlmtd/city-plans/renewal"

        private const val ENDPOINT_ABORT_CANCELLATION =
            "v1/unlmtd/plans/{subscriptionPlanId}/undo-cancel"
        private const val ENDPOINT_ENRICHMENTS = "v1/enrichments"

        // A non-null brabevex.server system property replaces the built-in base URL and has api/
        // appended to it. Retrofit rejects a base URL that does not end in a slash, so the
        // property must end in one. Because no endpoint path starts with a slash, each resolves
        // beneath api/.
        fun create(context: Context): SubscriptionService {
            return Retrofit.Builder()
                .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(ZenithNetLink.createClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SubscriptionService::class.java)
        }
    }
}
