/*
 * Builds the OkHttp client used for network calls and the JSON request bodies sent with them.
 */
package com.brabevex.vittie.network.util

import android.content.Context
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object Util {
    fun createClientWithAuth(
        context: Context
    ): OkHttpClient {
        val builder = OkHttpClient().newBuilder()
        builder.apply {
            // Every client built here runs AuthInterceptor, uses 20-second read and connect
            // timeouts, and shares the singleton cookie jar, so cookies are kept across clients.
            addInterceptor(AuthInterceptor())
                .readTimeout(20L, TimeUnit.SECONDS)
                .connectTimeout(20L, TimeUnit.SECONDS)
                .cookieJar(CookieManager.getInstance(context).cookieJar)
                .retryOnConnectionFailure(true)
        }
        return builder.build()
    }

    fun createJsonRequestBody(
        vararg params: Pair<String, Any>
    ) = JSONObject(mapOf(*params)).toString()
        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
