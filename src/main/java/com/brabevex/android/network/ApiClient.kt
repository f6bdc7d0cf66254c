package com.brabevex.android.network

import com.brabevex.android.cart.data.model.CartSummary
import com.brabevex.android.invoice.data.InvoiceData
import com.brabevex.android.model.DortaRixOrder
import com.brabevex.android.model.OfferValidation
import com.brabevex.android.model.OrderPrimaryWrapper
import com.brabevex.android.model.PaymentMethod
import com.brabevex.android.model.supportedBanks.SupportedBanksResponse
import com.brabevex.android.payment.model.CaptureResponse
import com.brabevex.android.payment.model.PreferredPayments
import com.brabevex.android.paymentsetting.model.AutoPaySettings
import com.brabevex.android.paymentsetting.model.CardBinResponse
import com.brabevex.android.paymentsetting.model.CardEligibilityResponse
import com.brabevex.android.paymentsetting.model.CardInfo
import com.brabevex.android.paymentsetting.model.PaymentRequest
import com.brabevex.android.upfrontpay.data.PaymentOffer
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The older screens' core API (payments, orders, autopay, invoices, loyalty), reached through the
 * holders below (see LegacyApi for host and client). Its endpoints come with the screens that
 * call them.
 */
interface ApiClient {

    // Older payment screens (payment/, paymentsetting/, upfrontpay/, invoice/).

    /** The order of the user's cart in the city (params: city): amount, payment shortlink and id, offer error. */
    @GET("orders/current")
    fun getOrder(@QueryMap params: Map<String, String>): Observable<OrderPrimaryWrapper>

    @GET("orders/cart_summary")
    fun getCartSummary(): Observable<CartSummary>

    @POST("vouchers/apply")
    fun applyVoucher(@Body body: Map<String, String>): Observable<OfferValidation>

    @GET("vouchers/validation")
    fun getVoucherValidation(): Observable<OfferValidation>

    /** Body razorpay_payment_id, payment_id. */
    @POST("payments/capture")
    fun capturePayment(@Body data: Map<String, String>): Observable<CaptureResponse>

    /** The gateway order of a payment shortlink (recreate: "true" for a fresh order). */
    @GET("payments/dortarix_order")
    fun createDortarixOrder(@Query("shortlink") shortlink: String?, @Query("recreate") recreate: String): Call<DortaRixOrder>

    @GET("payments/preferred")
    fun getPreferredPayments(): Observable<PreferredPayments>

    @GET("payments/{shortlink}/methods")
    fun getPaymentMethods(@Path("shortlink") shortlink: String): Observable<List<PaymentMethod>>

    /** {"autopay_enabled": bool} for the payment of the shortlink. */
    @GET("payments/{shortlink}/autopay")
    fun getAutoPayAvailability(@Path("shortlink") shortlink: String): Observable<JsonObject>

    @GET("payments/card_bins/{bin}")
    fun getCardBinInfo(@Path("bin") bin: String): Observable<CardBinResponse>

    @GET("payments/card_info/{bin}")
    fun getCardInfo(@Path("bin") bin: String): Observable<CardInfo>

    @GET("payments/card_eligibility/{bin}")
    fun checkCardEligibility(@Path("bin") bin: String): Call<CardEligibilityResponse>

    @GET("payments/supported_banks")
    fun getSupportedBanks(): Observable<SupportedBanksResponse>

    /** Prepares an autopay registration (data: payment_identifier, the shortlink of the payment it settles). */
    @POST("users/{userId}/autopay/register")
    fun registerAutoPay(@Path("userId") userId: String?, @Body data: Map<String, String>): Observable<PaymentRequest>

    /** Saves the vault token of the card autopay was registered with (dortarix_card_token, payment_id). */
    @POST("users/{userId}/autopay/cards")
    fun saveAutoPayCard(@Path("userId") userId: String?, @Body body: Map<String, @JvmSuppressWildcards Any>): Call<JsonObject>

    @POST("users/{userId}/autopay/cards")
    fun saveCard(@Path("userId") userId: String?, @Body body: Map<String, String>): Call<JsonObject>

    /** The amount an autopay registration charges now (the outstanding, at least one rupee). */
    @GET("users/{userId}/autopay/amount")
    fun getAutoPayAmount(@Path("userId") userId: String?, @QueryMap params: Map<String, String>): Observable<PaymentRequest>

    @GET("users/{userId}/autopay/amount")
    fun getAutoPayAmountForInstrument(@Path("userId") userId: String?, @Query("instrument_type") instrumentType: String?,
                                      @Query("instrument_id") instrumentId: String?): Observable<PaymentRequest>

    /** Autopay on or off, its payment instrument and the last and next payments. */
    @GET("users/{userId}/autopay")
    fun getAutoPaySettings(@Path("userId") userId: String?): Observable<AutoPaySettings>

    @DELETE("users/{userId}/autopay")
    fun cancelAutoPay(@Path("userId") userId: String?, @Query("instrument_type") instrumentType: String?,
                      @Query("instrument_id") instrumentId: String?): Observable<JsonObject>

    @DELETE("users/{userId}/cards/{cardReference}")
    fun deleteSavedCard(@Path("userId") userId: String?, @Path("cardReference") cardReference: String?): Observable<JsonObject>

    /** The user's bill: outstanding summary, breakdown and payments made. */
    @GET("users/{userId}/invoice")
    fun getInvoice(@Path("userId") userId: String?): Observable<InvoiceData>

    /** The payment now due of the user the token names (the payment reminder's check). */
    @GET("users/invoice_summary")
    fun getInvoiceSummary(@retrofit2.http.Header("x-api-key") apiKey: String?,
                          @retrofit2.http.Header("x-panem-token") panemToken: String?): Call<com.brabevex.android.invoice.data.InvoiceSummary>

    /** Prepaid-rent offers of the user's subscription, with its billing. */
    @GET("users/{userId}/upfront_offers")
    fun getUpfrontOffers(@Path("userId") userId: String?): Observable<PaymentOffer>

    /** A payment of the chosen offer (body offer_id): payment_shortlink, payment_id, amount. */
    @POST("users/{userId}/upfront_payments")
    fun createUpfrontPayment(@Path("userId") userId: String?, @Body body: Map<String, String>): Observable<JsonObject>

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
