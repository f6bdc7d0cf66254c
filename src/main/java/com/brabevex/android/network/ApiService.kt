package com.brabevex.android.network

/**
 * The older catalogue API (see LegacyApi for host and client). Its endpoints come with the
 * screens that call them.
 */
interface ApiService {

    object ApiServiceHolder {
        @JvmStatic
        fun get(): ApiService = LegacyApi.create(ApiService::class.java)
    }
}
