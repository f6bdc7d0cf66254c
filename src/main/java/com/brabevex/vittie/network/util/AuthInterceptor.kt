/*
 * Adds identification headers to each outgoing OkHttp request and then passes it on down the
 * chain. When PaymentModule.key is non-empty, the request also gets the token, tenant and optional
 * city and pincode headers. These values are read from PaymentModule at the time of each call.
 */
package com.brabevex.vittie.network.util

import android.text.TextUtils
import com.brabevex.vittie.PaymentModule
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val chainRequest = chain.request()

        // Authenticated requests carry the full header set; otherwise only the client identification headers
        val interceptedRequest = if (!TextUtils.isEmpty(PaymentModule.key)) {
            chainRequest.newBuilder()
                .addHeader("X-API-TOKEN", "YOUR_API_TOKEN")
                .addHeader("PaymentsSDK", paymentSdkVersionHeader)
                .addHeader("X-Panem-Token", PaymentModule.key)
                .addHeader("x-tenant-id", PaymentModule.tenantId.toString())
                .addHeader("Moriarty", moriartyHeader)
                .apply {
                    // City and pincode are optional, and each header is added only when its
                    // PaymentModule value is non-null.
                    if (PaymentModule.cityId != null) {
                        addHeader("x-city-id", PaymentModule.cityId!!)
                    }
                    if (PaymentModule.pinCode != null) {
                        addHeader("x-pincode", PaymentModule.pinCode!!)
                    }
                }
                .build()
        } else {
            chainRequest.newBuilder()
                .addHeader("Moriarty", moriartyHeader)
                .addHeader("PaymentsSDK", paymentSdkVersionHeader)
                .build()
        }
        return chain.proceed(interceptedRequest)
    }

    companion object {
        /**
         * The getter is computed on each access, so the next request picks up the current host app
         * version; for example, version 5.2 gives android-5.2.
         */
        val moriartyHeader: String
            get() = "android-" + PaymentModule.getHostAppVersion()

        val paymentSdkVersionHeader: String
            get() = "android-8.0"

        /**
         * Unlike the getters above, these are read from PaymentModule once, when the companion is
         * first initialized.
         */
        var token = PaymentModule.key
        var tenant = PaymentModule.tenantId
    }
}
