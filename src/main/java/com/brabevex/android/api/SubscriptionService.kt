package com.brabevex.android.api

import com.brabevex.android.invoice.data.InvoiceData
import com.brabevex.android.network.LegacyApi
import com.brabevex.android.subscription.data.Subscriptions
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The older subscription API (see LegacyApi for host and client), answered as raw JSON for the
 * React Native screens.
 */
interface SubscriptionService {

    /** The user's subscriptions with their details. */
    @GET("v1/subscriptions/details")
    fun getSubscriptionDetailRxResponse(): Single<ResponseBody>

    /** The user's bill for the month (null month and year: the current one). */
    @GET("v1/legacy/invoices")
    fun getConsumerBill(@Query("month") month: Int?, @Query("year") year: Int?): Observable<InvoiceData>

    /** Every subscription of the user, with its status and whether its KYC is done. */
    @get:GET("v1/legacy/subscriptions")
    val subscriptions: Observable<Subscriptions>

    object Creator {
        @JvmStatic
        fun getCIService(): SubscriptionService = LegacyApi.create(SubscriptionService::class.java)
    }
}
