package com.brabevex.android.network

import android.content.Context

/**
 * The older package API (see LegacyApi for host and client). Its endpoints come with the screens
 * that call them.
 */
interface ApiService2 {

    object ApiServiceHolder {
        @JvmStatic
        fun getInstance(): ApiService2 = LegacyApi.create(ApiService2::class.java)
    }

    object PackageApi {
        @JvmStatic
        fun getInstance(context: Context): ApiService2 = LegacyApi.create(ApiService2::class.java)
    }

    companion object {
        @JvmStatic
        fun getInstance(): ApiService2 = LegacyApi.create(ApiService2::class.java)
    }
}
