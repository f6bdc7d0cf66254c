package com.brabevex.android.repository

import android.content.Context
import com.brabevex.android.model.CI.CIPackageGroup
import com.brabevex.android.network.LegacyApi
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The older package-group API (see LegacyApi for host and client): a group with all its packages. */
interface PackageApi {

    @GET("v1/package_groups/{permalink}")
    fun getPackageGroup(@Path("permalink") permalink: String?, @Query("user_id") userId: Int): Observable<CIPackageGroup>

    object PackageRepositoryProvider {
        @JvmStatic
        fun provide(context: Context?): PackageApi = LegacyApi.create(PackageApi::class.java)
    }
}
