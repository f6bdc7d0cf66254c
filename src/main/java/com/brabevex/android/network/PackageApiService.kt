package com.brabevex.android.network

import android.content.Context
import com.brabevex.android.addon.data.AddOn
import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.model.CI.CIPackageList
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The older package API (see LegacyApi for host and client). Its endpoints come with the screens
 * that call them.
 */
interface PackageApiService {

    /** The packages of the city (the older package list filters them by tag). */
    @GET("v1/cms/packages")
    fun getCityPackages(@Query("city_id") cityId: Int): Observable<List<CIPackage>>

    /** A store query's packages; the caller gives the full URL, e.g. .../v1/cms/bedroom?tags[]=new. */
    @GET
    fun getPackages(@Url url: String, @Query("city_id") cityId: Int): Call<List<CIPackage>>

    /** The packages of a user (app indexing). */
    @GET("v1/cms/users/{userId}/packages")
    fun getCIPackages(@retrofit2.http.Path("userId") userId: Int?): Call<List<CIPackage>>

    /** The add-ons of the city. */
    @GET("v1/cms/addons")
    fun getAddOns(@Query("city_id") cityId: Int): Call<List<AddOn>>

    /** The city's package groups, each with its packages; the area narrows them when given. */
    @GET("v1/package_groups")
    fun getPackageGroups(@Query("city_id") cityId: Int, @Query("area_id") areaId: Int?): Observable<CIPackageList>

    /** The reviews shown on a page ("homepage") of a platform ("mobile"), of a package when given, in the city. */
    @GET("v1/reviews")
    fun fetchReviews(@Query("page") page: String, @Query("platform") platform: String,
                     @Query("package_id") packageId: Int?, @Query("city_id") cityId: Int): Observable<com.brabevex.android.model.RData>

    /** The older search: the packages whose name matches the query, for the user when given. */
    @GET("v1/search")
    fun searchPackages(@Query("q") query: String, @Query("user_id") userId: Int?): Observable<com.brabevex.android.model.CI.SearchResults>

    /** The older home's sections of the city: {"featured_packages", "promotions", "delivery_video_id", "stay_mobile_video_id"}. */
    @GET("v1/home_sections")
    fun getHomeSections(@Query("city_id") cityId: Int): Observable<com.google.gson.JsonObject>

    /** The latest blog posts the older home lists. */
    @GET("v1/blog_posts")
    fun getBlogPosts(): Observable<List<com.brabevex.android.blog.model.BlogPost>>

    object ApiServiceHolder {
        @JvmStatic
        fun getInstance(): PackageApiService = LegacyApi.create(PackageApiService::class.java)
    }

    object PackageApi {
        @JvmStatic
        fun getInstance(context: Context): PackageApiService = LegacyApi.create(PackageApiService::class.java)
    }

    companion object {
        @JvmStatic
        fun getInstance(): PackageApiService = LegacyApi.create(PackageApiService::class.java)
    }
}
