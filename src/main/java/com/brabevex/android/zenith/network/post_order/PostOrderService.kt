/*
 * Declares the Retrofit API for post-order data and builds it. create sets the base URL, the
 * OkHttp client from ZenithNetLink and Gson conversion. The one GET fetches the enrichment for the
 * PLAN_CANCELLED event as a Response wrapping NetworkDataWrapper.
 */
package com.brabevex.android.zenith.network.post_order

import com.brabevex.android.zenith.network.ZenithNetLink
import android.content.Context
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
import com.brabevex.android.zenith.network.post_order.cancellation.CancellationScreenResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface PostOrderService {

    companion object {
        private const val BASE_URL = "https://backend.example/api/"
        private const val ENDPOINT_CANCELLATION = "api/v1/enrichments?eventName=PLAN_CANCELLED"

        fun create(context: Context): PostOrderService {
            // If the brabevex.server system property is set, the base URL is that value with
            // "api/" appended; otherwise BASE_URL is used.
            return Retrofit.Builder().baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(ZenithNetLink.createClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(PostOrderService::class.java)
        }
    }

    @GET(ENDPOINT_CANCELLATION)
    suspend fun getCancellationScreenData(): Response<NetworkDataWrapper<CancellationScreenResponse>>

}
