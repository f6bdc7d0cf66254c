package com.brabevex.android.network

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The older promo-offer API (see LegacyApi for host and client): applies an offer or referral
 * code ({"offer_code"}) to the user; the answer names the offer's type and success text.
 */
interface OfferService {

    @POST("v1/promo_offers/apply")
    fun applyOfferCode(@Body offer: HashMap<String, Any>): Call<JsonElement>

    object Factory {
        @JvmStatic
        fun getInstance(): OfferService = LegacyApi.create(OfferService::class.java)
    }
}
