package com.brabevex.android.api

import com.brabevex.android.network.LegacyApi
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET

/**
 * The older subscription API (see LegacyApi for host and client), answered as raw JSON for the
 * React Native screens.
 */
interface SubscriptionService {

    /** The user's subscriptions with their details. */
    @GET("v1/subscriptions/details")
    fun getSubscriptionDetailRxResponse(): Single<ResponseBody>

    object Creator {
        @JvmStatic
        fun getCIService(): SubscriptionService = LegacyApi.create(SubscriptionService::class.java)
    }
}
