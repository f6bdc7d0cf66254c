/*
 * Declares the Retrofit HTTP interface for cart and checkout calls, along with a few related calls
 * for order summary, upsell offer, recommendations, layout, WhatsApp consent and wishlist moves.
 * It also holds a factory that builds the interface. Each suspend method maps to one relative path
 * constant in the companion object. Most cart calls carry cityId and pincode as query values.
 * Several methods share a path and differ only in extra query values such as context. Callers must
 * obtain an implementation through create, which resolves the paths against a base URL chosen at
 * runtime and parses responses with Gson.
 */
package com.brabevex.android.network.cart

import android.content.Context
import com.brabevex.android.network.home.HomeResponseV2Dto
import com.brabevex.android.network.payment.CreatePaymentResponseDto
import com.brabevex.android.network.pdp.RelatedProduct
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentRequestBody
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.network.wishlist.WishListData
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CartService {
    /**
     * Fetches the cart for a city and pincode without needing a cart id. When context is null, no
     * context parameter is sent.
     */
    @GET(ENDPOINT_GET_CART)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun get(
        @Query("cityId") cityId: String,
        @Query("pincode") pinCode: String,
        @Query("context") context: String?
    ): Response<NetworkDataWrapper<CartDataDto>>

    /**
     * Retrofit URL-encodes path values by default, so a paymentId containing a slash still fills a
     * single path segment.
     */
    @GET(ENDPOINT_ORDER_SUMMARY)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getOrderSummary(
        @Path("paymentId") paymentId: String,
        @Query("cityId") cityId: String,
        @Query("pincode") pinCode: String
    ): Response<NetworkDataWrapper<OrderSummaryDataDto>>

    /**
     * Takes the same kind of payment id as getOrderSummary, but sends it as a query parameter
     * rather than as a path segment.
     */
    @GET(ENDPOINT_UPSELL_OFFER)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun getUpsellOffer(
        @Query("paymentId") paymentId: String
    ): Response<NetworkDataWrapper<UpsellOfferResponse>>

    /**
     * The body is a typed object, so the Gson converter serializes it to JSON. In the methods that
     * take a raw RequestBody, the caller supplies the bytes instead.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_UPDATE_WHATSAPP_CONSENT)
    suspend fun updateWhatsappConsent(
        @Body body: WhatsappConsentRequestBody
    ): Response<NetworkDataWrapper<WhatsappConsentResponseDto>>

    /**
     * The Kotlin parameter named cartId fills the {itemId} segment. The path has no cart segment,
     * so the replaced item is identified by that value alone.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT(ENDPOINT_REPLACE_ITEM)
    suspend fun replaceCartItem(
        @Path("itemId") cartId: String,
        @Body body: RequestBody
    ): Response<NetworkDataWrapper<CartDataDto>>

    /**
     * The caller builds the JSON body. Gson parses the data field as a map from string keys to
     * lists of RelatedProduct.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_GET_RECOMMENDED_ITEMS)
    suspend fun getRecommendedOptions(
        @Body body: RequestBody
    ): Response<NetworkDataWrapper<Map<String, List<RelatedProduct>>>>

    @GET(ENDPOINT_LAYOUT)
    suspend fun getAddOnsLayout(
        @Query("type") type: String
    ): Response<NetworkDataWrapper<HomeResponseV2Dto>>

    /**
     * Posts a new item into the cart named by cartId, with the item details carried in the
     * caller-built body.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_ADD_TO_CART)
    suspend fun add(
        @Path("cartId") cartId: String,
        @Query("cityId") cityId: String,
        @Query("pincode") pinCode: String,
        @Body params: RequestBody
    ): Response<NetworkDataWrapper<CartDataDto>>

    /**
     * Shares its path, PUT verb and signature with updateAutoPay, so the body alone decides what
     * the server changes.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT(ENDPOINT_CART_WITH_ID)
    suspend fun updateCart(
        @Path("cartId") cartId: String,
        @Query("cityId") cityId: String,
        @Query("pincode") pinCode: String,
        @Body params: RequestBody
    ): Response<NetworkDataWrapper<CartDataDto>>

    /**
     * Here cartType is non-null, so it is always sent. The delete method instead lets it be
     * omitted.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT(ENDPOINT_DELETE_UPDATE_CART_ITEM)
    suspend fun update(
        @Path("cartId") cartId: String,
        @Path("itemId") itemId: String,
        @Query("cityId") cityId: String,
        @Query("cartType") cartType: String,
        @Query("pincode") pinCode: String,
        @Body params: RequestBody
    ): Response<NetworkDataWrapper<CartDataDto>>

    @PUT(ENDPOINT_MOVE_TO_WISHLIST)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun moveToWishlist(
        @Path("cartId") cartId: String,
        @Path("itemId") itemId: String,
        @Query("cityId") cityId: String,
        @Query("cartType") cartType: String,
        @Query("pincode") pinCode: String
    ): Response<NetworkDataWrapper<CartDataDto>>

    @HTTP(method = "DELETE", path = ENDPOINT_BULK_ITEM_REMOVE, hasBody = true)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun bulkRemoveCartItems(
        @Body body: RequestBody
    ): Response<NetworkDataWrapper<CartDataDto>>

    /**
     * Removes one item addressed by both cart and item id. removeSummaryItem hits the same path
     * with an extra context value.
     */
    @DELETE(ENDPOINT_DELETE_UPDATE_CART_ITEM)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun remove(
        @Path("cartId") cartId: String,
        @Path("itemId") itemId: String,
        @Query("cityId") cityId: String,
        @Query("cartType") cartType: String,
        @Query("pincode") pinCode: String,
    ): Response<NetworkDataWrapper<CartDataDto>>

    /**
     * Unlike applyCoupon, cartType here is non-null, so it is always included in the query.
     */
    @DELETE(ENDPOINT_REMOVE_COUPON)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun removeCoupon(
        @Path("cartId") cartId: String,
        @Query("cityId") cityId: String,
        @Query("pincode") pinCode: String,
        @Query("cartType") cartType: String,
    ): Response<NetworkDataWrapper<CartDataDto>>

    //region SET AUTO PAY
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT(ENDPOINT_CART_WITH_ID)
    suspend fun updateAutoPay(
        @Path("cartId") cartId: String,
        @Query("cityId") cityId: String,
        @Query("pincode") pinCode: String,
        @Body params: RequestBody
    ): Response<NetworkDataWrapper<CartDataDto>>
    //endregion SET AUTO PAY

    //region APPLY COUPON
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_APPLY_COUPON)
    suspend fun applyCoupon(
        @Path("cartId") cartId: String,
        @Query("cityId") cityId: String,
        @Query("pincode") pinCode: String,
        @Query("cartType") cartType: String?,
        @Body params: RequestBody
    ): Response<NetworkDataWrapper<CartDataDto>>
    //endregion APPLY COUPON

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_APPLY_VAS)
    suspend fun applyVas(
        @Path("cartId") cartId: String,
        @Query("cityId") cityId: String,
        @Query("pincode") pinCode: String,
        @Query("cartType") cartType: String?,
        @Body body: VasRequestDto
    ): Response<NetworkDataWrapper<CartDataDto>>

    /**
     * Posts the same VasRequestDto to the same path as applyVas. The only difference is the extra
     * context query value, which is omitted when null.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_APPLY_VAS)
    suspend fun applyVasSummary(
        @Path("cartId") cartId: String,
        @Query("cityId") cityId: String,
        @Query("pincode") pinCode: String,
        @Query("cartType") cartType: String?,
        @Query("context") context: String?,
        @Body body: VasRequestDto
    ): Response<NetworkDataWrapper<CartDataDto>>

    //region APPLY COUPON - SUMMARY
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST(ENDPOINT_APPLY_COUPON)
    suspend fun applySummaryCoupon(
        @Path("cartId") cartId: String,
        @Query("cityId") cityId: String,
        @Query("pincode") pinCode: String,
        @Query("cartType") cartType: String?,
        @Query("context") context: String?,
        @Body params: RequestBody
    ): Response<NetworkDataWrapper<CartDataDto>>
    //endregion APPLY COUPON - SUMMARY

    @POST(ENDPOINT_BULK_ADD_TO_WISHLIST)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun bulkAddToWishList(
        @Body body: RequestBody
    ): Response<NetworkDataWrapper<WishListData>>

    /**
     * Creates a payment for the cart and returns a CreatePaymentResponseDto rather than cart data.
     * getOrderSummary and getUpsellOffer take a payment id as input.
     */
    @POST(ENDPOINT_CREATE_PAYMENT)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun createPayment(
        @Path("cartId") cartId: String,
        @Query("cityId") cityId: String,
        @Query("pincode") pinCode: String,
        @Body body: RequestBody
    ): Response<NetworkDataWrapper<CreatePaymentResponseDto>>

    /**
     * The parameter order differs from remove, but Retrofit binds values by their annotation
     * names, so the order has no effect on the URL. Passing a null cartType drops it from the
     * query.
     */
    @DELETE(ENDPOINT_DELETE_UPDATE_CART_ITEM)
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun delete(
        @Query("cityId") cityId: String,
        @Query("cartType") cartType: String?,
        @Query("pincode") pinCode: String,
        @Path("cartId") cartId: String,
        @Path("itemId") itemId: String?
    ): Response<NetworkDataWrapper<CartDataDto>>

    //region CART SUMMARY ITEMS
    @Headers("Accept: application/json", "Content-Type: application/json")
    @DELETE(ENDPOINT_DELETE_UPDATE_CART_ITEM)
    suspend fun removeSummaryItem(
        @Path("cartId") cartId: String,
        @Path("itemId") itemId: String,
        @Query("cityId") cityId: String,
        @Query("cartType") cartType: String,
        @Query("pincode") pinCode: String,
        @Query("context") context: String?
    ): Response<NetworkDataWrapper<CartDataDto>>

    /**
     * Same request as update on the shared item path, plus the optional context query value.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT(ENDPOINT_DELETE_UPDATE_CART_ITEM)
    suspend fun updateSummaryItem(
        @Path("cartId") cartId: String,
        @Path("itemId") itemId: String,
        @Query("cityId") cityId: String,
        @Query("cartType") cartType: String,
        @Query("pincode") pinCode: String,
        @Query("context") context: String?,
        @Body params: RequestBody
    ): Response<NetworkDataWrapper<CartDataDto>>
    //endregion CART SUMMARY ITEMS


    companion object {
        // This is the fallback used when the server system property is unset. Endpoint paths have
        // no leading slash, so they resolve below the "api/" segment rather than replacing it.
        private const val BASE_URL = "https://cart-api.example/api/"
        private const val ENDPOINT_APPLY_COUPON = "v1/carts/{cartId}/applyCoupon"
        // A bulk path with no cart id; the items to move are carried in the request body.
        private const val ENDPOINT_BULK_ADD_TO_WISHLIST = "v1/carts/cartItems/move-to-wishlist/bulk"
        private const val ENDPOINT_BULK_ITEM_REMOVE = "v1/carts/cartItems/remove/bulk"
        // This path is shared by updateCart and updateAutoPay.
        private const val ENDPOINT_CART_WITH_ID = "v1/carts/{cartId}"
        // The only path used here that sits outside the carts, users, offers and catalogue groups.
        private const val ENDPOINT_LAYOUT = "v1/layout"
        private const val ENDPOINT_ORDER_SUMMARY = "v1/carts/payments/{paymentId}/summary"
        private const val ENDPOINT_UPDATE_WHATSAPP_CONSENT = "v1/users/whatsapp-consent"
        // The single {itemId} placeholder is filled by replaceCartItem's cartId parameter.
        private const val ENDPOINT_REPLACE_ITEM = "v1/carts/cartItems/{itemId}"
        private const val ENDPOINT_GET_CART = "v1/carts"
        private const val ENDPOINT_UPSELL_OFFER = "v1/offers/upsell-offer"
        private const val ENDPOINT_GET_RECOMMENDED_ITEMS = "v1/catalogue/products/recommendations"
        private const val ENDPOINT_ADD_TO_CART = "v1/carts/{cartId}/cartItems"
        // Five methods use this path: update, remove, delete, removeSummaryItem and updateSummaryItem.
        // Changing it changes all of them.
        private const val ENDPOINT_DELETE_UPDATE_CART_ITEM = "v1/carts/{cartId}/cartItems/{itemId}"
        private const val ENDPOINT_CREATE_PAYMENT = "v1/carts/{cartId}/createPayment"
        // The two placeholders are filled by the cartId and itemId parameters of moveToWishlist.
        private const val ENDPOINT_MOVE_TO_WISHLIST =
            "v1/carts/{cartId}/cartItems/{itemId}/move-to-wishlist"
        private const val ENDPOINT_REMOVE_COUPON = "v1/carts/{cartId}/removeCoupon"
        // Both applyVas and applyVasSummary post to this path.
        private const val ENDPOINT_APPLY_VAS = "v1/carts/{cartId}/applyVas"


        // Each call builds a fresh Retrofit instance and proxy. Callers that keep the result avoid
        // repeating this setup.
        fun create(context: Context): CartService {
            return Retrofit.Builder()
                .baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(Util.createClientWithAuth(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CartService::class.java)
        }
    }

}
