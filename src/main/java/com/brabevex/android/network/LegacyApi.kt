package com.brabevex.android.network

import android.os.Handler
import android.os.Looper
import com.brabevex.android.network.util.Util
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the older screens' Retrofit services (Gson, RxJava2) on the code's own host, over the
 * current HTTP client: the same token, city and pincode headers and the same logout on a 401.
 * The setting brabevex.server points them at the stand-in server, as it does the current services.
 */
internal object LegacyApi {
    private const val BASE_URL = "https://backend.example/api/"

    // Each call builds a new Retrofit instance, like the current services.
    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
        .client(Util.createClientWithAuth(Furlink.application))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // callbacks on the main thread, as Retrofit does on a device (off one, e.g. under Robolectric, it would not)
        .callbackExecutor { command -> Handler(Looper.getMainLooper()).post(command) }
        .build()
        .create(service)
}
