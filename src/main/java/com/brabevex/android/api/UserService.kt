package com.brabevex.android.api

import com.brabevex.android.loyalty.data.LoyaltyAccount
import com.brabevex.android.model.User
import com.brabevex.android.network.LegacyApi
import com.brabevex.android.onboarding.model.OnBoarding
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The older user API (see LegacyApi for host and client): the dynamic home's rows, raw, for
 * DynamicHomeStore to persist and parse, and the retention flow the React Native screens run,
 * answered as raw JSON for JS to read.
 */
interface UserService {

    @GET("v1/dynamic_home")
    fun getDynamicHome(): Single<ResponseBody>

    /** The logged-in user. */
    @get:GET("panem/user")
    val user: Observable<User>

    /** The user's loyalty (fCash) account. */
    @get:GET("v1/legacy/loyalty/account")
    val loyaltyAccount: Observable<LoyaltyAccount>

    /** The customer's onboarding, with its total progress. */
    @get:GET("v1/onboarding")
    val onBoarding: Observable<OnBoarding>

    /** Ends the user's session on the server (no body). */
    @DELETE("v1/users/logout")
    fun logout(): Observable<Response<Void>>

    /** The current step of the retention flow of that type for the subscription. */
    @GET("v1/retention/{type}/{subscriptionId}")
    fun getRetentionState(@Path("type") type: String, @Path("subscriptionId") subscriptionId: Int): Single<ResponseBody>

    /** Answers step sequenceId of the flow with the user's choices; the answer is the next step. */
    @POST("v1/retention/{type}/{subscriptionId}/{sequenceId}")
    fun respondRetentionState(
        @Path("type") type: String,
        @Path("subscriptionId") subscriptionId: Int,
        @Path("sequenceId") sequenceId: Int,
        @Body response: HashMap<String, Any>
    ): Single<ResponseBody>

    object Creator {
        @JvmStatic
        fun getDynamicHomeService(): UserService = LegacyApi.create(UserService::class.java)

        @JvmStatic
        fun getCIService(): UserService = LegacyApi.create(UserService::class.java)
    }
}
