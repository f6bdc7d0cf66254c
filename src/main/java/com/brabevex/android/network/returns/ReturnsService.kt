/*
 * Declares the Retrofit endpoints of the returns API and builds a client for them. Every call is a
 * suspend function that returns the raw Response of a NetworkDataWrapper and sends JSON Accept and
 * Content-Type headers. Bodies are typed Any, so the data source's maps are serialized by Gson.
 * create picks the base URL, attaches the authenticated HTTP client from Util and adds the Gson
 * converter.
 */
package com.brabevex.android.network.returns

import android.content.Context

import com.brabevex.android.network.returns.models.ReturnConfirmationDto
import com.brabevex.android.network.returns.models.ReturnProductDto
import com.brabevex.android.network.returns.models.ReturnsNextStepDto
import com.brabevex.android.network.returns.models.ReturnsSummaryDto
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ReturnsService {

    @GET(ENDPOINT_RETURN_PRODUCT)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun returnProduct(): Response<NetworkDataWrapper<ReturnProductDto.Companion.ReturnProductDto>>


    @POST(ENDPOINT_RETURN_REQUEST)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getNextStep(
        @Body body: Any
    ): Response<NetworkDataWrapper<ReturnsNextStepDto>>


    @POST(ENDPOINT_RETURN_SUMMARY)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getDatesAndSummary(
        @Body body: Any
    ): Response<NetworkDataWrapper<ReturnsSummaryDto.Companion.ReturnsSummaryDto>>

    /**
     * Posts to the same path that returnProduct reads with GET, so only the HTTP method tells the
     * two calls apart.
     */
    @POST(ENDPOINT_RETURN_PRODUCT)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun confirmReturns(
        @Body body: Any
    ): Response<NetworkDataWrapper<ReturnConfirmationDto.Companion.ReturnConfirmationDto>>

    companion object {
        private const val ENDPOINT_RETURN_PRODUCT = "v1/returns"
        private const val ENDPOINT_RETURN_REQUEST = "v1/returns/request"
        private const val ENDPOINT_RETURN_SUMMARY = "v1/returns/summary"

        private const val BASE_URL = "https://backend.example/api/"

        fun create(context: Context): ReturnsService {
            // A brabevex.server system property, if set, replaces BASE_URL with "api/" appended,
            // so the property must end in a slash. For example, a value ending in "/" plus "api/"
            // gives ".../api/". Retrofit requires this trailing slash. Without the property, the
            // fixed BASE_URL is used.
            return Retrofit.Builder().baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(Util.createClientWithAuth(context))
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(ReturnsService::class.java)
        }
    }
}
