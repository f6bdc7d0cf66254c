/*
 * Builds an OkHttp client that adds auth headers, shares the persistent cookie jar, and retries
 * failed connections.
 */
package com.brabevex.android.dastavez.network.util

import android.content.Context

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object Util {
    /**
     * Each call returns a new client, but all of them share the same cookie jar.
     */
    fun createClientWithAuth(context: Context): OkHttpClient {
        val newBuilder: OkHttpClient.Builder = OkHttpClient().newBuilder()


        newBuilder
            .addInterceptor(AuthInterceptor())
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .cookieJar(CookieManager.getInstance(context).cookieJar)
            .retryOnConnectionFailure(true)
        return newBuilder.build()
    }
}
