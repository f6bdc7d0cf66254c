package com.brabevex.android.network

import com.brabevex.android.model.CI.CIPackageList
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The older catalogue API (see LegacyApi for host and client). Its endpoints come with the
 * screens that call them.
 */
interface ApiService {

    /** The A/B flags the older listing reads (ABConfig). */
    @GET("v1/ab_config")
    fun getAbConfig(): Observable<JsonObject>

    /** The older listing's packages for the user (and the delivery area, when known). */
    @GET("v1/package_list")
    fun getPackageList(@Query("user_id") userId: Int?, @Query("area_id") areaId: Int?): Observable<CIPackageList>

    object ApiServiceHolder {
        @JvmStatic
        fun get(): ApiService = LegacyApi.create(ApiService::class.java)
    }
}
