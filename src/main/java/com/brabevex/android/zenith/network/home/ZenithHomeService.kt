/*
 * Declares the app's home-screen HTTP API as a Retrofit interface: FAQ, catalogue, logout, meta,
 * serviceable cities and user update. Each call suspends and returns the raw Retrofit Response, so
 * callers check the HTTP status themselves before reading the NetworkDataWrapper body. Instances
 * come from create, which picks the base URL, takes its OkHttp client from ZenithNetLink and
 * parses JSON with Gson.
 */
package com.brabevex.android.zenith.network.home

import com.brabevex.android.zenith.network.ZenithNetLink
import android.content.Context
import com.brabevex.android.network.home.MultiValueRetrofitQueryMap
import com.brabevex.android.network.meta.CitiesResponseDto
import com.brabevex.android.network.meta.GhostUserDto
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.home.model.ZenithFaqResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ZenithHomeService {

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @GET(ENDPOINT_FAQ)
    suspend fun getFaq(): Response<NetworkDataWrapper<List<ZenithFaqResponse>>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @GET(ENDPOINT_GET_CATALOGUE)
    suspend fun getCatalogue(
        @Query("cityId") cityId: String?,
        @Query("cityPlanId") cityPlanId: String?,
        @Query("dimension") dimension: String?,
        @Query("pincode") pincode: String?,
        @QueryMap filters: MultiValueRetrofitQueryMap?,
        @Query("subscriptionPlanId") subscriptionPlanId: String? = null
    ): Response<NetworkDataWrapper<CatalogueDto>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * ENDPOINT_LOGOUT is the only public path constant, so code outside this interface can refer
     * to it.
     */
    @DELETE(ENDPOINT_LOGOUT)
    suspend fun logoutUser(): Response<NetworkDataWrapper<GhostUserDto>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * Sends a POST with no request body.
     */
    @POST(ENDPOINT_POST_META)
    suspend fun postMeta(): Response<NetworkDataWrapper<ZenithMeta>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @GET(ENDPOINT_META_CITIES)
    suspend fun getCities(): Response<NetworkDataWrapper<CitiesResponseDto>>

    @PUT(ENDPOINT_USER)
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    suspend fun putUser(@Body params: RequestBody?): Response<NetworkDataWrapper<UserResponse>>

    companion object {
        // Used only when the system property brabevex.server is not set.
        private const val BASE_URL = "https://api.example/api/"
        const val ENDPOINT_LOGOUT = "v1/users/logout"
        private const val ENDPOINT_FAQ = "v1/unlmtd/reviews/faqs"
        private const val ENDPOINT_POST_META = "v1/unlmtd/meta"
        private const val ENDPOINT_META_CITIES = "v1/location/serviceable-cities"
        private const val ENDPOINT_USER = "v1/unlmtd/user"
        private const val ENDPOINT_GET_CATALOGUE = "v1/unlmtd/catalogue"
        fun create(context: Context): ZenithHomeService {
            return Retrofit.Builder()
                .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(ZenithNetLink.createClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ZenithHomeService::class.java)
        }
    }
}
