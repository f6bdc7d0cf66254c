/*
 * Declares the Retrofit endpoints for meta data, serviceable cities, user segments, a partner
 * token and pin-code lookup. Callers get an instance through create, which chooses the base URL
 * and the authenticated client. Each call is a suspend function that returns Response, so HTTP
 * error statuses come back as values rather than exceptions, with the body wrapped in
 * NetworkDataWrapper.
 */
package com.brabevex.android.network.meta

import android.content.Context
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

/**
 * Retrofit API for app meta data, serviceable locations and user segments.
 */

interface MetaService {
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(ENDPOINT_META)
    suspend fun makeMetaCall(): Response<NetworkDataWrapper<MetaResponseDto>>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(ENDPOINT_META_CITIES)
    suspend fun getCities(): Response<NetworkDataWrapper<CitiesResponseDto>>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(ENDPOINT_SEGMENT)
    suspend fun getUserSegments(): Response<NetworkDataWrapper<SegmentDto>>

    /**
     * The extra no-cache header asks HTTP caches to revalidate rather than reuse a stored token
     * response.
     */
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
        "Cache-control: no-cache"
    )
    @POST(ENDPOINT_PARTNER_TOKEN)
    suspend fun getWelraroPartnerToken(@Body params: RequestBody): Response<NetworkDataWrapper<String>>


    /**
     * Retrofit puts the Int into the path, so 560001 requests v1/location/pincodes/560001.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET(VALIDATE_PIN_CODE)
    suspend fun validatePinCode(
        @Path("pinCode") pincode: Int,
    ): Response<NetworkDataWrapper<PinCodeDto>>

    companion object {
        // Endpoint paths have no leading slash, so they resolve under the api/ segment of the base
        // URL.
        private const val BASE_URL = "https://api.rental-shop.example/api/"
        private const val ENDPOINT_META = "v1/meta"
        private const val ENDPOINT_META_CITIES = "v1/location/serviceable-cities"

        private const val ENDPOINT_PARTNER_TOKEN = "v1/partner/generate_partner_token"
        private const val ENDPOINT_SEGMENT = "v1/segment"
        private const val VALIDATE_PIN_CODE = "v1/location/pincodes/{pinCode}"

        fun create(context: Context): MetaService = Retrofit.Builder()
            .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
            .client(
                Util.createClientWithAuth(
                    context
                )
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(MetaService::class.java)
    }
}
