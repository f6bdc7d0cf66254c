/*
 * Declares the Retrofit API for product detail, offers, add-ons, configuration, recommendation and
 * badge-theme calls, each suspending and returning the raw Response around NetworkDataWrapper so
 * callers can inspect status before unwrapping. Instances come only from create, which joins the
 * relative endpoint paths onto a base URL and routes every call through the authenticated client
 * from Util.
 */
package com.brabevex.android.network.pdp

import android.content.Context
import com.brabevex.android.network.cart.OffersDto
import com.brabevex.android.network.home.BadgeThemeResponseDto
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.home.MultiValueRetrofitQueryMap
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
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
import retrofit2.http.QueryMap

interface PdpService {
    @GET(ENDPOINT_PRODUCT)
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
    )
    /**
     * The id is substituted into the product path, while cityId and pincode go into the query
     * string.
     */
    suspend fun getProduct(
        @Path("id") productId: String,
        @Query("cityId")  cityId:String,
        @Query("pincode") pinCode:String
    ): Response<NetworkDataWrapper<PdpResponseDto>>

    @POST(ENDPOINT_OFFER)
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
    )
    /**
     * The caller must build the JSON body itself, since a raw RequestBody passes through the Gson
     * converter unchanged.
     */
    suspend fun getOffers(
        @Query("cityId")  cityId:String,
        @Query("pincode") pinCode:String,
        @Body params: RequestBody
    ): Response<NetworkDataWrapper<OffersDto>>

    /**
     * Unlike the other JSON calls, this one declares no explicit headers.
     */
    @GET(ENDPOINT_ADD_ONS)
    suspend fun getAddOns(
        @Query("type") key: String
    ): Response<NetworkDataWrapper<HomeResponseV2Dto>>

    @GET(ENDPOINT_CONFIG_SELECTION)
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
    )
    /**
     * Each params entry becomes its own query parameter beside cityId, and Retrofit omits cityId
     * entirely when it is null.
     */
    suspend fun getConfigs(
        @Path("id") variantGroupId: String,
        @QueryMap params: Map<String,String>,
        @Query("cityId") cityId: Int?,
    ): Response<NetworkDataWrapper<ProductConfigurationDto>>

    /**
     * The recommendation filters are passed as a query map alongside the permalink path segment.
     */
    @GET(ENDPOINT_RELATED_PRODUCTS)
    suspend fun getRelatedProducts(
        @Path("permalink") productId: String,
        @QueryMap filters: MultiValueRetrofitQueryMap
    ): Response<NetworkDataWrapper<RelatedProductDto>>

    @GET(ENDPOINT_ADD_ONS_V2)
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
    )
    /**
     * Retrofit repeats the key once per list element, so [3, 7] sends the encoded
     * filters[collection_id] parameter twice; an empty list sends no parameter at all.
     */
    suspend fun getAddOnsV2(
        @Query("filters[collection_id]") collections: List<Int>
    ): Response<NetworkDataWrapper<RelatedProductDto>>

    @GET(ENDPOINT_BADGES_THEME)
    suspend fun getBadgeTheme(): Response<NetworkDataWrapper<BadgeThemeResponseDto>>

    /**
     * The endpoint paths have no leading slash, so Retrofit resolves them under the base URL's
     * api/ segment rather than at the host root.
     */
    companion object {
        private const val ENDPOINT_CONFIG_SELECTION = "v1/catalogue/variant-group/{id}/configurations"
        private const val ENDPOINT_RELATED_PRODUCTS = "v1/catalogue/products/{permalink}/recommendations"
        private const val ENDPOINT_PRODUCT = "v1/catalogue/products/{id}"
        private const val ENDPOINT_ADD_ONS = "v1/layout"
        private const val ENDPOINT_ADD_ONS_V2 = "v1/catalogue/products/addons/recommendations"
        private const val ENDPOINT_OFFER = "v1/offers/product-offers"
        private const val ENDPOINT_BADGES_THEME = "v1/layout/key/Badge_V1"
        private const val BASE_URL = "https://api.rental.example/api/"

        fun create(
            context: Context
        ): PdpService {
            // A brabevex.server system property overrides the default base URL, with api/
            // appended. The property value must end in a slash for api/ to form its own path
            // segment.
            return Retrofit.Builder().baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(Util.createClientWithAuth(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(PdpService::class.java)
        }
    }
}
