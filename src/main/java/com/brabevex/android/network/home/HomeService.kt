/*
 * Declares the Retrofit calls for layout, badge theme, offers, profile menu and product listing
 * data, and builds an implementation in create. Each suspend call returns the raw Response, so a
 * non-2xx status comes back as a value the caller must check instead of being thrown. A present
 * body is parsed by Gson into a NetworkDataWrapper around the matching DTO.
 */
package com.brabevex.android.network.home

import android.content.Context
import com.brabevex.android.network.cart.OffersDto
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface HomeService {

    @GET(ENDPOINT_BADGES_THEME)
    suspend fun getBadgeTheme(): Response<NetworkDataWrapper<BadgeThemeResponseDto>>

    /**
     * Retrofit leaves out any query parameter whose value is null, so getLayout(null) requests
     * v1/layout with no type parameter.
     */
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @GET(ENDPOINT_HOME)
    suspend fun getLayout(@Query("type") type: String?): Response<NetworkDataWrapper<HomeResponseV2Dto>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @GET
    suspend fun getHomeFromUrl(@Url url: String?): Response<NetworkDataWrapper<HomeResponseV2Dto>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @GET(ENDPOINT_OFFER)
    suspend fun getOffers(
        @Query("cityId") cityId: String?,
        @Query("pincode") pinCode: String?,
        @Query("context") context: String?
    ): Response<NetworkDataWrapper<OffersDto>>

    /**
     * getListing, updateListing, updateListingBySearch and getListingBySearch all request
     * v1/catalogue/products and differ only in the query parameters they send.
     */
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @GET(ENDPOINT_LISTING)
    suspend fun getListing(@Query("collectionType") collectionType: String? = null): Response<NetworkDataWrapper<PlpResponseDto>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @GET
    suspend fun getListingFromUrl(@Url url: String?): Response<NetworkDataWrapper<PlpResponseDto>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @GET(ENDPOINT_LISTING)
    @JvmSuppressWildcards
    suspend fun updateListing(
         @Query("collection") collection:String? = null,
         @Query("collectionType") collectionType: String? = null,
         @Query("lineOfProduct") lineOfProducts: String? = null,
         @Query("sortBy") sortBy: String? = null,
         @QueryMap filters: MultiValueRetrofitQueryMap?,
    ): Response<NetworkDataWrapper<PlpResponseDto>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @GET(ENDPOINT_LISTING)
    @JvmSuppressWildcards
    suspend fun updateListingBySearch(
        @Query("q") query: String? = null,
        @Query("lineOfProducts") lineOfProducts: String? = null,
        @Query("sortBy") sortBy: String? = null,
        @QueryMap filters: MultiValueRetrofitQueryMap?,
    ): Response<NetworkDataWrapper<PlpResponseDto>>

    @GET(ENDPOINT_PROFILE)
    suspend fun getProfile(): Response<NetworkDataWrapper<ProfileDto>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @GET(ENDPOINT_LISTING)
    @JvmSuppressWildcards
    suspend fun getListingBySearch(
        @Query("q") query: String? = null
    ): Response<NetworkDataWrapper<PlpResponseDto>>


    companion object {

        // These paths have no leading slash, so Retrofit appends them to the base URL's api/
        // segment instead of replacing its path.
        private const val ENDPOINT_HOME = "v1/layout"
        private const val ENDPOINT_OFFER = "v1/offers"
        private const val ENDPOINT_PROFILE = "v1/users/menu"
        private const val ENDPOINT_BADGES_THEME = "v1/layout/key/Badge_V1"
        private const val ENDPOINT_LISTING = "v1/catalogue/products"

        private const val BASE_URL = "https://api.shop.example/api/"


        // Each call builds a new Retrofit and client. When the brabevex.server system property is
        // set, api/ is appended to it and the result replaces BASE_URL. The property value must
        // therefore end with a slash, or Retrofit rejects the base URL.
        fun create(context: Context): HomeService = Retrofit.Builder()
            .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
            .client(Util.createClientWithAuth(context))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(HomeService::class.java)
    }
}
