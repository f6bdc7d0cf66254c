package com.brabevex.android.network.login

import com.brabevex.android.network.Furlink
import com.brabevex.android.network.util.Util
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val ENDPOINT_OTP_REQUEST = "v1/users/verify-account"

const val ENDPOINT_OTP_SUBMIT = "v1/users/verify-otp"

const val ENDPOINT_REGISTER_V2 = "v1/users/register"

const val ENDPOINT_LOGOUT = "v1/users/logout"

/**
 * Dates must carry milliseconds and a literal Z suffix to parse.
 */
private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create()

/**
 * Endpoint paths are relative and resolve under /api/; this needs the base URL's trailing slash.
 */
internal val retrofit = Retrofit.Builder()
    .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: "https://backend.example/api/")
    .client(Util.createClientWithAuth(Furlink.application))
    .addConverterFactory(GsonConverterFactory.create(gson))
    .build()
