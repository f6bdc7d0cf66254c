package com.brabevex.android.network

import com.brabevex.android.model.CI.CIPackage
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/** The older package API (see LegacyApi for host and client): one package by its permalink. */
interface LegacyPackageApi {

    @GET("v1/packages/{permalink}")
    fun getPackage(@Path("permalink") permalink: String): Single<CIPackage>

    object Holder {
        @JvmStatic
        fun get(): LegacyPackageApi = LegacyApi.create(LegacyPackageApi::class.java)
    }
}
