/*
 * Adds identity, location and version headers from Furlink to every outgoing OkHttp request, then
 * checks the response. Each companion getter reads Furlink again on every access, so a new token,
 * pincode or city applies to the next request without rebuilding the client. Whether a panem token
 * is present decides which header set is sent. Any 401 response triggers Furlink.notifyLogout, and
 * the response is still returned unchanged to the caller.
 */
package com.brabevex.android.network.util

import com.brabevex.android.network.Furlink
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor : Interceptor {

    companion object {
        private val moriartyHeader: String
            get() = "android-${Furlink.getHostAppVersion()}"
        private val panemToken: String?
            get() = Furlink.getToken()
        private val ghostToken: String?
            get() = Furlink.getGhostToken()

        private val pinCode: String
            get() = Furlink.pinCode

        private val cityId: String
            get() = Furlink.cityId

        private val networkSdkVersionHeader: String
            get() = "1"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()

        // Logged-in requests carry the panem token, anonymous ones the ghost identifier
        val requestBuilder = if (panemToken.isNullOrEmpty()) {
            original.newBuilder()
                .addHeader("moriarty", moriartyHeader)
                .addHeader("furlink", networkSdkVersionHeader)
                .addHeader("x-ghost-identifier", ghostToken ?: "")
                .addHeader("x-pincode", pinCode)
                .addHeader("x-city-id", cityId)
        } else {
            original.newBuilder()
                .addHeader("furlink", networkSdkVersionHeader)
                .addHeader("x-panem-token", panemToken ?: "")
                .addHeader("x-pincode", pinCode)
                .addHeader("x-city-id", cityId)
                .addHeader("moriarty", moriartyHeader)
        }
        val response = chain.proceed(requestBuilder.build())
        // The logout notice does not replace the 401, so the caller still gets the 401 response.
        if (response.code == 401){
            Furlink.notifyLogout()
        }
        return response
    }

}
