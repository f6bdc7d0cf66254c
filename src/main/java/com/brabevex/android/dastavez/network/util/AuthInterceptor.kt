/*
 * Adds headers to every outgoing OkHttp request. A version header is always added; a token and
 * tenant name are added only when the stored key is non-empty.
 */
package com.brabevex.android.dastavez.network.util

import android.text.TextUtils

import com.brabevex.android.dastavez.Dastavez

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // The key and tenant are read on each request. A tenantId of 2 selects one tenant name,
        // and any other value selects the other.
        request = if (!TextUtils.isEmpty(Dastavez.key)) {
            request
                .newBuilder()
                .addHeader("X-Panem-Token", Dastavez.key)
                .addHeader("x-tenant-name", if (Dastavez.tenantId == 2) "UNLMTD" else "Brabevex Rental")
                .addHeader("Moriarty", moriartyHeader)
                .build()
        } else {
            request.newBuilder().addHeader("Moriarty", moriartyHeader).build()
        }
        val response = chain.proceed(request)

        return response
    }

    companion object {
        /**
         * Set once when the companion loads, so these do not follow later key or tenant changes.
         */
        var token: String = Dastavez.key
        var tenant: String = if (Dastavez.tenantId == 2) "UNLMTD" else "Brabevex Rental"

        val moriartyHeader: String
            get() = "android-" + Dastavez.hostAppVersion
    }
}
