package com.brabevex.android.network

import com.brabevex.android.invoice.data.InvoiceData
import com.brabevex.android.loyalty.data.LoyaltyPackageGroup
import com.brabevex.android.model.Payment
import com.brabevex.android.ordertracking.model.Activity
import com.brabevex.android.subscription.data.BankAccountRequest
import com.brabevex.android.subscription.data.Subscription
import com.brabevex.android.subscription.data.SubscriptionDetails
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The older subscription API (see LegacyApi for host and client): the subscription with its
 * packages, pause / swap / termination requests, the termination dues and refund bank account,
 * invoices, the loyalty (fCash) package actions and store, and the order tracking activities.
 */
interface SubscriptionService {

    @GET("v1/legacy/subscription")
    fun getSubscription(): Call<Subscription>

    /** The subscription with its termination summary (dues or refund) and saved bank account. */
    @GET("v1/legacy/subscription/details")
    fun getSubscriptionDetails(): Call<SubscriptionDetails>

    /** Body {request_type: 1 pause | 2 swap | 3 terminate, reason}; answers {id, message}. */
    @POST("v1/legacy/subscription/requests")
    fun submitRequest(@Body body: JsonObject): Call<JsonObject>

    @POST("v1/legacy/subscription/bank-accounts")
    fun addBankAccount(@Body bankAccount: BankAccountRequest): Call<JsonObject>

    /** A payment of the termination dues. */
    @POST("v1/legacy/subscription/termination/payments")
    fun requestTerminationPayment(): Call<Payment>

    @GET("v1/legacy/invoices")
    fun getInvoices(@Query("month") month: Int?, @Query("year") year: Int?): Observable<InvoiceData>

    @GET("v1/legacy/invoices")
    fun getInvoice(@Query("month") month: Int?, @Query("year") year: Int?): Observable<InvoiceData>

    @POST("v1/legacy/loyalty/fcash-offers/{id}/return")
    fun returnPackage(@Path("id") fcashOptionId: Int): Call<JsonObject>

    @POST("v1/legacy/loyalty/fcash-offers/{id}/renew")
    fun renewPackage(@Path("id") fcashOptionId: Int): Call<JsonObject>

    @POST("v1/legacy/loyalty/fcash-offers/{id}/add-to-subscription")
    fun addToSubscription(@Path("id") fcashOptionId: Int): Call<JsonObject>

    /** The loyalty store: packages redeemable with fCash (fcash true) or all of them. */
    @GET("v1/legacy/loyalty/packages")
    fun getLoyaltyPackages(@Query("fcash") fcash: Boolean): Call<LoyaltyPackageGroup>

    /** The caller's deliveries, pickups and replacements still to come or done. */
    @GET("v1/legacy/order-tracking/activities")
    fun getActivities(): Call<List<Activity>>

    /** Body {time_slot_id, confirmed}: confirms the activity's slot or asks for a reschedule. */
    @PUT("v1/legacy/order-tracking/activities/{id}")
    fun updateActivity(@Path("id") activityId: Int, @Body body: JsonObject): Call<JsonObject>

    companion object {
        @JvmStatic
        fun getInstance(): SubscriptionService = LegacyApi.create(SubscriptionService::class.java)

        @JvmStatic
        fun getService(): SubscriptionService = getInstance()
    }
}
