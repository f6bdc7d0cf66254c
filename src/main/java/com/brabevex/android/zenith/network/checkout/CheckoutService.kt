/*
 * Declares the Retrofit interface for the cart and checkout endpoints and builds it through
 * create. Each method is a suspend call that returns a Retrofit Response wrapping
 * NetworkDataWrapper. HTTP error statuses therefore come back as values for the caller to check,
 * while connection failures are thrown. The endpoint paths are relative, with no leading slash, so
 * they resolve under the api/ segment of the base URL chosen in create.
 */
package com.brabevex.android.zenith.network.checkout

import com.brabevex.android.zenith.network.ZenithNetLink
import android.content.Context
import com.brabevex.android.network.address.AddressDataDto
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.catalogue.CreatePaymentResponse
import com.brabevex.android.zenith.network.home.UserResponse
import com.brabevex.android.zenith.network.home.ZenithMeta
import com.brabevex.android.zenith.network.subscription.SubscriptionAddressResponse
import okhttp3.RequestBody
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

interface CheckoutService {

    @GET(ENDPOINT_GET_VAS)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getCheckout(
        @Path("cityPlanId") cityPlanId: String?,
        @Query("type") type: String?,
    ): Response<NetworkDataWrapper<CheckoutResponseDto>>

    /**
     * Null query arguments are left out of the URL, so with every argument null the request goes
     * to the bare carts path; includeDefaultServicePacks is sent only when it is passed.
     */
    @GET(ENDPOINT_GET_CART)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getCart(
        @Query("cityId") cityId: String?,
        @Query("pincode") pincode: String?,
        @Query("cityPlanId") cityPlanId: String?,
        @Query("includeDefaultServicePacks") includeDefaultServicePacks: Boolean? = null,
    ): Response<NetworkDataWrapper<CartResponse>>

    /**
     * A RequestBody argument is sent unchanged, without the Gson converter, so the caller must
     * encode the JSON itself.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_CREATE_PAYMENT)
    suspend fun createPayment(
        @Body body: RequestBody?,
    ): Response<NetworkDataWrapper<CreatePaymentResponse>>

    /**
     * The data is typed Any, so Gson turns whatever the server returns into generic maps, lists or
     * primitives.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_ADD_VAS)
    suspend fun addVas(
        @Body body: RequestBody?,
    ): Response<NetworkDataWrapper<Any>>

    @HTTP(
        method = "DELETE",
        path = ENDPOINT_REMOVE_VAS,
        hasBody = true
    )
    suspend fun removeVas(
        @Body body: RequestBody?,
    ): Response<NetworkDataWrapper<DeleteVasResponse>>

    @GET(ENDPOINT_DELIVERY_ADDRESS)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getDeliveryAddress(
        @Path("addressId") addressId: String?,
    ): Response<NetworkDataWrapper<SubscriptionAddressResponse>>

    /**
     * Both summary methods decode the same PaymentSummaryResponse shape but call different paths,
     * one under carts and one for renewals.
     */
    @GET(ENDPOINT_PAYMENT_SUMMARY)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getPaymentSummary(
        @Path("paymentId") paymentId: String?,
    ): Response<NetworkDataWrapper<PaymentSummaryResponse>>


    @GET(ENDPOINT_RENEWALS_PAYMENT_SUMMARY)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getRenewalsPaymentSummary(
        @Path("paymentId") paymentId: String?,
    ): Response<NetworkDataWrapper<PaymentSummaryResponse>>


    @GET(ENDPOINT_GET_ADDRESS)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getAddress(): Response<NetworkDataWrapper<AddressDataDto>>

    @POST(ENDPOINT_POST_META)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun postMeta(): Response<NetworkDataWrapper<ZenithMeta>>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT(ENDPOINT_USER)
    suspend fun putUser(
        @Body params: RequestBody?,
    ): Response<NetworkDataWrapper<UserResponse>>

    companion object {
        private const val BASE_URL = "https://api.rentals.example/api/"
        private const val ENDPOINT_GET_VAS = "v1/unlmtd/city-plans/{cityPlanId}/service-packs"
        private const val ENDPOINT_GET_CART = "v1/unlmtd/carts"
        private const val ENDPOINT_CREATE_PAYMENT = "v1/unlmtd/carts/create-payment"
        private const val ENDPOINT_ADD_VAS = "v1/unlmtd/carts/add"
        private const val ENDPOINT_REMOVE_VAS = "v1/unlmtd/carts/remove"
        private const val ENDPOINT_DELIVERY_ADDRESS =
            "v1/unlmtd/delivery-address/{addressId}"
        private const val ENDPOINT_PAYMENT_SUMMARY =
            "v1/unlmtd/carts/payments/{paymentId}/summary"

        private const val ENDPOINT_RENEWALS_PAYMENT_SUMMARY =
            "v1/unlmtd/payments/{paymentId}/renewal-summary"


        private const val ENDPOINT_GET_ADDRESS =
            "v1/users/addresses"

        private const val ENDPOINT_POST_META = "v1/unlmtd/meta"

        private const val ENDPOINT_USER = "v1/unlmtd/user"
        // Builds a new Retrofit instance on every call, using the OkHttp client from
        // ZenithNetLink.createClient and Gson to parse responses.
        fun create(context: Context): CheckoutService {
            // If the brabevex.server system property is set, api/ is appended to it, so the value
            // needs a trailing slash for api/ to become its own path segment. An unset property
            // falls back to BASE_URL.
            return Retrofit.Builder()
                .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(ZenithNetLink.createClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CheckoutService::class.java)
        }
    }
}
