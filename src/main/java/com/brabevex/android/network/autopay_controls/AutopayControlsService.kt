/*
 * Declares the Retrofit endpoints for listing autopay mandates, deleting one mandate and fetching
 * a layout by type, and builds their client in create. Each call yields the raw Response around a
 * NetworkDataWrapper for the data source to unwrap.
 */
package com.brabevex.android.network.autopay_controls

import android.content.Context
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface AutopayControlsService {

    @GET(ENDPOINT_GET_AUTOPAY_CONTROLS)
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
    )
    suspend fun get(): Response<NetworkDataWrapper<AutopayControlsResponseDto?>>

    @DELETE(ENDPOINT_DELETE_MANDATE)
    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
    )
    suspend fun deleteMandate(
        @Path("mandateId") mandateId: String?,
    ): Response<NetworkDataWrapper<Any?>>

    companion object {
        // Used only when the brabevex.server system property is unset.
        private const val BASE_URL = "https://api.rental-backend.example/api/"
        private const val ENDPOINT_GET_AUTOPAY_CONTROLS = "v1/autopay-mandates"
        private const val ENDPOINT_LAYOUT = "v1/layout"
        private const val ENDPOINT_DELETE_MANDATE = "v1/autopay-mandates/{mandateId}"

        fun create(context: Context): AutopayControlsService {
            val service = Retrofit.Builder()
                .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(Util.createClientWithAuth(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            return service.create(AutopayControlsService::class.java)
        }
    }

    /**
     * Unlike the other calls, this sets no Accept or Content-Type headers; a null type leaves the
     * query parameter out.
     */
    @GET(ENDPOINT_LAYOUT)
    suspend fun getLayout(
        @Query("type") type: String?,
    ): Response<NetworkDataWrapper<HomeResponseV2Dto?>>

}
