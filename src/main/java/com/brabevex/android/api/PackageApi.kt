/*
 * Retrofit turns each annotated method into a GET whose city_id query comes from cityId, and
 * PackageRepositoryProvider hands out the implementation that LegacyApi.create builds.
 */
package com.brabevex.android.api

import android.content.Context
import com.brabevex.android.addon.data.AddOnResponse
import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.network.LegacyApi
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The older package catalogue (see LegacyApi for host and client): a city's packages and add-ons. */
interface PackageApi {

    @GET("v1/cms/packages")
    fun getPackages(@Query("city_id") cityId: Int?): Call<List<CIPackage>>

    @GET("v1/cms/addons")
    fun getAddOns(@Query("city_id") cityId: Int?): Call<AddOnResponse>

    object PackageRepositoryProvider {
        @JvmStatic fun provide(context: Context?): PackageApi = LegacyApi.create(PackageApi::class.java)
        @JvmStatic fun getInstance(context: Context?): PackageApi = provide(context)
    }
}
