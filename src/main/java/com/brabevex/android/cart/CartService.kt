package com.brabevex.android.cart

import com.brabevex.android.cart.data.model.CartSummary
import com.brabevex.android.network.LegacyApi
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The older screens' cart API (see LegacyApi for host and client).
 */
interface CartService {

    /** The summary of the cart with this id; null asks for the user's current cart. */
    @GET("v1/carts/summary")
    fun getCartSummary(@Query("cart_id") cartId: Int?): Observable<CartSummary>

    /** Puts [AddOnRequest.quantity] of an add-on into the user's cart (the add-on list's add button). */
    @POST("v1/carts/addons")
    fun addAddOn(@Body body: AddOnRequest): Call<Any>

    /** Sets a line's quantity (the legacy cart's quantity control); answers the new summary. */
    @PUT("v1/carts/items/{id}")
    fun updateItemQuantity(@Path("id") itemId: Int?, @Body body: Map<String, Int>): Observable<CartSummary>

    /** Takes a line out of the cart (the legacy cart's remove); answers the new summary. */
    @DELETE("v1/carts/items/{id}")
    fun removeItem(@Path("id") itemId: Int?): Observable<CartSummary>

    class AddOnRequest(
        @com.google.gson.annotations.SerializedName("addon_id") val addonId: Int?,
        @com.google.gson.annotations.SerializedName("quantity") val quantity: Int
    )

    companion object {
        @JvmStatic
        fun getInstance(): CartService = LegacyApi.create(CartService::class.java)
    }
}
