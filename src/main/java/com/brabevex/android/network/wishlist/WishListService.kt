/*
 * Retrofit interface for the wishlist REST endpoints, built through create. create uses the
 * brabevex.server system property with api/ appended when it is set, and otherwise uses BASE_URL.
 * It takes its HTTP client from Util.createClientWithAuth and parses JSON with Gson. Every call is
 * a suspend function returning a raw Response of NetworkDataWrapper<WishListData>, so an HTTP
 * error status comes back as an unsuccessful Response rather than a thrown exception.
 */
package com.brabevex.android.network.wishlist

import android.content.Context

import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WishListService {
    companion object {
        private const val BASE_URL = "https://api.shop.example/api/"
        private const val ENDPOINT_GET_WISHLIST = "v1/wishlists"
        private const val ENDPOINT_ADD_TO_WISHLIST = "v1/wishlists"
        /**
         * {variantId} is filled from the productId argument of removeItemFromWishList.
         */
        private const val ENDPOINT_REMOVE_FROM_WISHLIST = "v1/wishlists/{variantId}"

        fun create(context: Context): WishListService {
            // The property is joined to api/ by plain string concatenation, so it needs its own
            // trailing slash.
            return Retrofit.Builder()
                .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(Util.createClientWithAuth(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WishListService::class.java)
        }
    }

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @GET(ENDPOINT_GET_WISHLIST)
    suspend fun getWishList(
        @Query("cityId") cityId: String?,
        @Query("pincode") pinCode: String?
    ): Response<NetworkDataWrapper<WishListData>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @POST(ENDPOINT_ADD_TO_WISHLIST)
    suspend fun addItemToWishList(
        @Body map: HashMap<String, Int>,
        @Query("cityId") cityId: String?,
        @Query("pincode") pinCode: String?
    ): Response<NetworkDataWrapper<WishListData>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * Shares its POST path with addItemToWishList and differs only in the extra context query
     * parameter.
     */
    @POST(ENDPOINT_ADD_TO_WISHLIST)
    suspend fun addItemToWishListFromSummary(
        @Query("cityId") cityId: String?,
        @Query("pincode") pinCode: String?,
        @Query("context") context: String?,
        @Body map: HashMap<String, Int>
    ): Response<NetworkDataWrapper<WishListData>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @DELETE(ENDPOINT_REMOVE_FROM_WISHLIST)
    suspend fun removeItemFromWishList(
        @Path("variantId") productId: Int,
        @Query("cityId") cityId: String?,
        @Query("pincode") pinCode: String?
    ): Response<NetworkDataWrapper<WishListData>>


}
