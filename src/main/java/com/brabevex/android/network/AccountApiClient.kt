package com.brabevex.android.network

import com.brabevex.android.loyalty.data.LoyaltyAccount
import com.brabevex.android.model.Info
import com.brabevex.android.model.Session
import com.brabevex.android.model.User
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * The older screens' account API (see LegacyApi for host and client).
 */
interface AccountApiClient {

    /** Device sessions and the logged-in (panem) user. */
    interface AuthApi {
        @POST("panem/session")
        fun createSession(@Body info: Info): Call<Session>

        /** The caller gives the path, e.g. "panem/update_device". */
        @PUT
        fun updateDevice(@Body body: JsonObject, @Url url: String): Call<Session>

        /** A lazily loaded part of the dynamic home: the raw rows at the route its lazy card names. */
        @GET
        fun fetchRowsBody(@Url route: String?): io.reactivex.Single<okhttp3.ResponseBody>

        /** Those rows, parsed as the dynamic home's own. */
        fun fetchRows(route: String?): io.reactivex.Single<List<com.brabevex.android.home.dynamichome.models.base.Row>> =
            fetchRowsBody(route).map { it.use { body -> com.brabevex.android.home.dynamichome.DynamicHomeUtil.getGsonConfig().fromJson<List<com.brabevex.android.home.dynamichome.models.base.Row>>(body.charStream(),
                object : com.google.gson.reflect.TypeToken<List<com.brabevex.android.home.dynamichome.models.base.Row>>() {}.type) } }

        @GET("panem/user")
        fun getUser(): Call<User>

        /** Ends the user's session on the server (ProfileActivity's logout). */
        @DELETE("v1/users/logout")
        fun logout(): Call<Void>

        /** The user's saved cards (type: null for all). */
        @GET("panem/saved_cards")
        fun getSavedCards(@retrofit2.http.Query("type") type: String?): Call<List<com.brabevex.android.model.SavedCard>>

        /** The caller's loyalty (fCash) account. */
        @GET("v1/legacy/loyalty/account")
        fun getLoyaltyAccount(): Call<LoyaltyAccount>

        /** Body {packs: [discount pack id]}: redeems fCash for rental discount packs. */
        @POST("v1/legacy/loyalty/discount-packs/apply")
        fun applyPacks(@Body filters: HashMap<String, Any>): Call<JsonObject>

        /** Body {city_id, order_source, packages: [{package_id, points, tenure}]}: orders packages for fCash. */
        @POST("v1/legacy/loyalty/redeem")
        fun redeemPackages(@Body params: HashMap<String, Any>): Call<JsonObject>

        companion object {
            @JvmStatic
            fun getAuthApi(): AuthApi = LegacyApi.create(AuthApi::class.java)

            @JvmStatic
            fun getPanemApi(): AuthApi = LegacyApi.create(AuthApi::class.java)

            @JvmStatic
            fun getInstance(): AuthApi = LegacyApi.create(AuthApi::class.java)

            @JvmStatic
            fun getService(): AuthApi = LegacyApi.create(AuthApi::class.java)
        }
    }

    /** Sales leads: a visitor leaves an email and phone number to be called back. */
    interface LeadService {
        @POST("v1/leads")
        fun submitLead(@Body lead: HashMap<String, String>): Call<okhttp3.ResponseBody>

        companion object {
            @JvmStatic
            fun create(): LeadService = LegacyApi.create(LeadService::class.java)
        }
    }

    /** Also reached as AccountApiClient.Provider.getService(). */
    object Provider {
        @JvmStatic
        fun getService(): AuthApi = LegacyApi.create(AuthApi::class.java)
    }

    companion object {
        @JvmStatic
        fun getAuthClient(): AccountApiClient = LegacyApi.create(AccountApiClient::class.java)
    }
}
