/*
 * Declares the authentication endpoints and builds the shared Retrofit client that
 * AuthenticationApi uses to create the service. Request and response bodies are converted by a
 * Gson instance with a fixed date pattern. The HTTP client comes from Util.createClientWithAuth
 * for the application.
 */
package com.brabevex.android.network.login

import com.brabevex.android.network.Furlink
import com.brabevex.android.network.login.model.OtpRequest
import com.brabevex.android.network.login.model.OtpResponse
import com.brabevex.android.network.login.model.OtpSubmit
import com.brabevex.android.network.login.model.OtpSubmitResponse
import com.brabevex.android.network.login.model.RegisterRequest
import com.brabevex.android.network.meta.GhostUserDto
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
import com.google.gson.GsonBuilder
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST

const val ENDPOINT_OTP_REQUEST = "v1/users/verify-account"

const val ENDPOINT_OTP_SUBMIT = "v1/users/verify-otp"

const val ENDPOINT_REGISTER_V2 = "v1/users/register"

const val ENDPOINT_LOGOUT = "v1/users/logout"

/**
 * The 'Z' is quoted, so it is matched as a literal character and not read as a zone offset.
 */
private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create()

internal val retrofit = Retrofit.Builder()
    .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: "https://backend.example/api/")
    .client(Util.createClientWithAuth(Furlink.application))
    .addConverterFactory(GsonConverterFactory.create(gson))
    .build()

/**
 * OTP login, registration and logout. The OTP and register calls return their bodies as they
 * are; logout uses the common success envelope.
 */
interface AuthenticationService {
    // Every call here sends and accepts JSON, and the body objects are written by the Gson
    // converter.
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_OTP_REQUEST)
    suspend fun requestOtp(@Body body: OtpRequest): Response<OtpResponse>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_OTP_SUBMIT)
    suspend fun submitOtp(@Body body: OtpSubmit): Response<OtpSubmitResponse>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_REGISTER_V2)
    suspend fun registerUser(@Body body: RegisterRequest): Response<OtpSubmitResponse>

    // Logout is a DELETE with no body, and its reply is parsed into the shared NetworkDataWrapper
    // envelope around a GhostUserDto.
    @Headers("Accept: application/json", "Content-Type: application/json")
    @DELETE(ENDPOINT_LOGOUT)
    suspend fun logoutUser(): Response<NetworkDataWrapper<GhostUserDto>>
}
