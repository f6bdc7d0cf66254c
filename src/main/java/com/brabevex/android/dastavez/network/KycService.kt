/*
 * Declares the Retrofit API for the KYC flow: generic get, post and upload calls aimed at any URL,
 * plus typed KYC and user-actions endpoints. create builds the instance. Its base URL is the
 * brabevex.server system property with "api/" appended, or BASE_URL when the property is unset. It
 * also sets the client from Util.createClientWithAuth and a Gson converter.
 */
package com.brabevex.android.dastavez.network

import android.content.Context

import com.brabevex.android.dastavez.network.model.KycResponse
import com.brabevex.android.dastavez.network.model.UserActionsResponse
import com.brabevex.android.dastavez.network.util.Util
import com.brabevex.android.network.util.NetworkDataWrapper

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface KycService {
    @GET
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun get(
        @Url
        url: String
    ): Response<Any>

    @POST
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun post(
        @Url
        url: String
    ): Response<Any>

    @POST
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun post(
        @Url
        url: String,
        @Body
        body: Any?
    ): Response<Any>


    /**
     * Multipart calls omit the JSON headers because the multipart body carries its own content
     * type.
     */
    @Multipart
    @POST
    suspend fun upload(
        @Url
        url: String,
        @Part
        photos: List<MultipartBody.Part>
    ): Response<Any>


    @Multipart
    @POST
    suspend fun upload(
        @Url
        url: String,
        @Part
        file: MultipartBody.Part
    ): Response<Any>

    /**
     * ENDPOINT_KYC has no leading slash, so it keeps the base path: a base ending in api/ resolves
     * it to .../api/v1/kyc. A leading slash would drop the api/ segment.
     */
    @GET(ENDPOINT_KYC)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getKyc(): Response<KycResponse>


    /**
     * ENDPOINT_SCHEDULE_USER_ACTIONS is an absolute URL on another host, so BASE_URL does not apply;
     * the base-URL setting (brabevex.server) still points it at the same server as the rest.
     */
    @GET
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getUserActions(
        @Url url: String = System.getProperty("brabevex.server")?.plus("api/v1/user-actions") ?: ENDPOINT_SCHEDULE_USER_ACTIONS,
        @Query("unscheduled")
        unscheduled: Boolean,
    ): Response<NetworkDataWrapper<UserActionsResponse>>


    companion object {
        private const val BASE_URL = "https://api-one.example/api/"
        private const val ENDPOINT_KYC = "v1/kyc"
        private const val ENDPOINT_SCHEDULE_USER_ACTIONS = "https://api-two.example/api/v1/user-actions"


        fun create(context: Context): KycService {
            return Retrofit.Builder()
                .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(Util.createClientWithAuth(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(KycService::class.java)
        }
    }
}
