package com.brabevex.android.cart

import com.brabevex.android.cart.data.model.CartSummary
import com.brabevex.android.network.LegacyApi
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The older screens' cart API (see LegacyApi for host and client).
 */
interface CartService {

    /** The summary of the cart with this id; null asks for the user's current cart. */
    @GET("v1/carts/summary")
    fun getCartSummary(@Query("cart_id") cartId: Int?): Observable<CartSummary>

    companion object {
        @JvmStatic
        fun getInstance(): CartService = LegacyApi.create(CartService::class.java)
    }
}
