/*
 * Declares the Retrofit interface for the catalogue, product, cart, search, address and
 * subscription endpoints, plus a factory that builds it. Each method sends JSON accept and
 * content-type headers and returns the raw Response around a NetworkDataWrapper, so HTTP error
 * codes come back as a Response instead of an exception. The Gson converter added in create parses
 * the bodies. Endpoint paths are relative and resolve against the base URL chosen in create.
 */
package com.brabevex.android.zenith.network.catalogue

import com.brabevex.android.zenith.network.ZenithNetLink
import android.content.Context
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.home.CatalogueDto
import com.brabevex.android.zenith.network.home.model.ProductDto
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CatalogueService {

    @Headers(*["Accept: application/json", "Content-Type: application/json"])
    @GET(ENDPOINT_GET_CATALOGUE)
    suspend fun getCatalogue(
        @Query("cityPlanId") cityPlanId: String,
        @Query("pincode") pincode: String,
    ): Response<NetworkDataWrapper<CatalogueDto>>

    @Headers(*["Accept: application/json", "Content-Type: application/json"])
    @GET(ENDPOINT_GET_PRODUCT)
    suspend fun getProduct(
        @Path("id") productId: String,
        @Query("pincode") pincode: String,
        @Query("cityId") cityId: String,
    ): Response<NetworkDataWrapper<PdpResponse>>

    @Headers(*["Accept: application/json", "Content-Type: application/json"])
    @POST(ENDPOINT_ADD_TO_CART)
    suspend fun addToCart(@Body params: RequestBody): Response<NetworkDataWrapper<CartResponse>>

    @Headers(*["Accept: application/json", "Content-Type: application/json"])
    @HTTP(method = "DELETE", path = ENDPOINT_DELETE_CART_ITEM, hasBody = true)
    suspend fun deleteFromCart(@Body params: RequestBody): Response<NetworkDataWrapper<DeleteCartResponse>>

    /**
     * When subscriptionPlanId is null, Retrofit omits it from the query, while excludeVas is
     * always sent as true or false.
     */
    @Headers(*["Accept: application/json", "Content-Type: application/json"])
    @GET(ENDPOINT_GET_CART)
    suspend fun getCart(
        @Query("cityId") cityId: String,
        @Query("pincode") pincode: String,
        @Query("cityPlanId") cityPlanId: String,
        @Query("subscriptionPlanId") subscriptionPlanId: String? = null,
        @Query("excludeVas") excludeVas: Boolean
    ): Response<NetworkDataWrapper<CartResponse>>

    @Headers(*["Accept: application/json", "Content-Type: application/json"])
    @GET(ENDPOINT_SEARCH)
    suspend fun getSearchResults(
        @Query("cityId") cityId: String,
        @Query("pincode") pincode: String,
        @Query("q") query: String
    ): Response<NetworkDataWrapper<Map<String, ProductDto>>>

    @Headers(*["Accept: application/json", "Content-Type: application/json"])
    @GET(ENDPOINT_USER_ADDRESS)
    suspend fun getUserAddress(): Response<NetworkDataWrapper<AddressDataDto>>

    /**
     * The {subscriptionPlanId} path segment is substituted from the first argument, and params is
     * posted as the body. The reply data is read as Any, so its shape is not typed.
     */
    @Headers(*["Accept: application/json", "Content-Type: application/json"])
    @POST(ENDPOINT_MODIFY_SUBSCRIPTION)
    suspend fun modifySubscription(@Path("subscriptionPlanId") subscriptionPlanId: String,@Body params: RequestBody): Response<NetworkDataWrapper<Any>>

    companion object {
        private const val BASE_URL = "https://api.store.example/api/"
        private const val ENDPOINT_GET_CATALOGUE = "v1/unlmtd/catalogue"
        private const val ENDPOINT_GET_PRODUCT = "v1/unlmtd/product/{id}"
        private const val ENDPOINT_ADD_TO_CART = "v1/unlmtd/carts/add"
        private const val ENDPOINT_DELETE_CART_ITEM = "v1/unlmtd/carts/remove"
        private const val ENDPOINT_GET_CART = "v1/unlmtd/carts"
        private const val ENDPOINT_USER_ADDRESS = "v1/users/addresses"
        private const val ENDPOINT_SEARCH = "v1/unlmtd/search/products"
        private const val ENDPOINT_MODIFY_SUBSCRIPTION = "v1/unlmtd/subscriptions/{subscriptionPlanId}/modify"

        fun create(context: Context): CatalogueService {
            return Retrofit.Builder().baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(ZenithNetLink.createClient(context))
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(CatalogueService::class.java)
        }
    }
}
