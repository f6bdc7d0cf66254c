/*
 * Declares the Retrofit endpoint that fetches subscriptions and builds its implementation. create
 * takes the base URL from the brabevex.server system property with "api/" appended, or falls back
 * to BASE_URL when that property is unset. It attaches the client from Util.createClientWithAuth
 * and has Gson parse the body into a NetworkDataWrapper.
 */
package com.brabevex.android.network.subscriptions

import android.content.Context

import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface SubscriptionsService {
	@GET(ENDPOINT_GET_SUBSCRIPTIONS)
	@Headers("Accept: application/json", "Content-Type: application/json")
	suspend fun get(@Query("vertical") vertical: String = "BRABEVEX_RENTAL"): Response<NetworkDataWrapper<SubscriptionsResponseDto>>
	
	
	companion object {
		private const val BASE_URL = "https://backend.example/api/"
		private const val ENDPOINT_GET_SUBSCRIPTIONS = "v1/subscriptions"
		fun create(context: Context): SubscriptionsService {
			return Retrofit.Builder().baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
				.client(Util.createClientWithAuth(context))
				.addConverterFactory(GsonConverterFactory.create()).build()
				.create(SubscriptionsService::class.java)
		}
	}
}
