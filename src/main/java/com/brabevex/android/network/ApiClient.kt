package com.brabevex.android.network

/**
 * The older screens' core API (payments, orders, autopay, invoices, loyalty), reached through the
 * holders below (see LegacyApi for host and client). Its endpoints come with the screens that
 * call them.
 */
interface ApiClient {

    /** The caller's fCash passbook. */
    @retrofit2.http.GET("v1/legacy/loyalty/passbook")
    fun getLoyaltyPassbook(): retrofit2.Call<com.brabevex.android.loyalty.data.LoyaltyPassBookResponse>

    object ApiServiceFactory {
        @JvmStatic
        fun getService(): ApiClient = LegacyApi.create(ApiClient::class.java)

        @JvmStatic
        fun paymentService(): ApiClient = getService()

        @JvmStatic
        fun getPaymentService(): ApiClient = getService()

        @JvmStatic
        fun orderService(): ApiClient = getService()

        @JvmStatic
        fun autoPayService(): ApiClient = getService()
    }

    object ServiceProvider {
        @JvmStatic
        fun getService(): ApiClient = LegacyApi.create(ApiClient::class.java)
    }

    object Factory {
        @JvmStatic
        fun getInstance(): ApiClient = LegacyApi.create(ApiClient::class.java)

        @JvmStatic
        fun getAuthApi(): ApiClient = getInstance()
    }

    object AuthApi {
        @JvmStatic
        fun getService(): ApiClient = LegacyApi.create(ApiClient::class.java)
    }
}
