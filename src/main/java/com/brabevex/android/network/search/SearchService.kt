/*
 * Declares the Retrofit search API: lookahead suggestions, and a layout fetched from either the
 * fixed search endpoint or a caller-given URL. Each response body is wrapped in
 * NetworkDataWrapper. create picks the base URL and attaches an authenticated client.
 */
package com.brabevex.android.network.search

import android.content.Context

import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface SearchService {

    /**
     * An absolute url overrides the base URL, while a relative one resolves against it.
     */
    @GET
    suspend fun getLayout(@Url url: String): Response<NetworkDataWrapper<HomeResponseV2Dto>>

    @GET(ENDPOINT_LAYOUT)
    suspend fun getLayout(): Response<NetworkDataWrapper<HomeResponseV2Dto>>

    @GET(ENDPOINT_LOOKAHEAD)
    suspend fun lookahead(@Query("q") q: String): Response<NetworkDataWrapper<LookaheadDto>>

    companion object {
        private const val ENDPOINT_LOOKAHEAD = "v1/catalogue/search/lookahead"
        private const val ENDPOINT_LAYOUT = "v1/layout?type=SEARCH"

        private const val BASE_URL = "https://shop-backend.example/api/"

        fun create(context: Context): SearchService {
            // The brabevex.server system property, if set, gets api/ appended and replaces
            // BASE_URL.
            return Retrofit.Builder()
                .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(Util.createClientWithAuth(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SearchService::class.java)
        }
    }
}
