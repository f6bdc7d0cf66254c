/*
 * Builds the app's OkHttp client and JSON request bodies. The client runs AuthInterceptor first,
 * keeps cookies in the CookieManager jar for the given context, and allows 20 seconds each to
 * connect and to read.
 */
package com.brabevex.android.network.util

import android.content.Context

import java.util.concurrent.TimeUnit

import kotlin.collections.mapOf

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

object Util {

    fun createClientWithAuth(
        context: Context,
    ): OkHttpClient {
        val okHttpClient = OkHttpClient().newBuilder()

        okHttpClient
            .addInterceptor(AuthInterceptor())
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .cookieJar(CookieManager.getInstance(context).cookieJar)
            .retryOnConnectionFailure(true)
        // The brabevex.server setting points every host the code names at that server, full URLs
        // included; unset, the code's own hosts stay.
        System.getProperty("brabevex.server")?.toHttpUrlOrNull()?.let { server ->
            okHttpClient.addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
                // Added after AuthInterceptor, so it rewrites the request that interceptor passes
                // on; only scheme, host and port change, path and query stay. A property value
                // that does not parse as an http or https URL gives null and is ignored.
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }

        return okHttpClient.build()
    }

    /**
     * Pairs become a map first, so a repeated key keeps its last value: ("a" to 1, "a" to 2) sends
     * {"a":2}.
     */
    fun createJsonRequestBody(vararg params: Pair<String, Any>) =
        JSONObject(mapOf(*params)).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
