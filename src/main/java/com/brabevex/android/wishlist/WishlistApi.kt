package com.brabevex.android.wishlist

import com.brabevex.android.model.CI.CIPackage
import com.brabevex.android.network.LegacyApi
import io.reactivex.Observable
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The older wishlist API (see LegacyApi for host and client): the wishlisted packages, and adding
 * or removing one, which answers the ids then wishlisted. [removeFromWishlist] completes with no
 * value, as its callers expect.
 */
interface WishlistApi {

    @GET("v1/wishlist/packages")
    fun getWishlist(): Observable<List<CIPackage>>

    @POST("v1/wishlist/packages/{id}")
    fun addToWishlist(@Path("id") packageId: Int?): Observable<List<Int>>

    @DELETE("v1/wishlist/packages/{id}")
    fun deleteFromWishlist(@Path("id") packageId: Int?): Observable<List<Int>>

    fun removeFromWishlist(packageId: Int?): Observable<Void> = deleteFromWishlist(packageId).ignoreElements().toObservable()

    object WishlistApiHolder {
        @JvmStatic
        fun getInstance(): WishlistApi = LegacyApi.create(WishlistApi::class.java)
    }
}
