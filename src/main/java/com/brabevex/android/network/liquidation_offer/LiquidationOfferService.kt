/*
 * Declares the Retrofit endpoint for the liquidation offer widget and builds its implementation
 * with a Gson converter and a client from Util.createClientWithAuth.
 */
package com.brabevex.android.network.liquidation_offer

import android.content.Context
import com.brabevex.android.network.liquidation_offer.models.LiquidationOfferWidgetDto
import com.brabevex.android.network.util.NetworkDataWrapper
import com.brabevex.android.network.util.Util
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface LiquidationOfferService {

    @GET(LIQUIDATION_OFFER_WIDGET)
    suspend fun getLiquidationOfferWidget(@Query("discountId") discountId: Int): Response<NetworkDataWrapper<LiquidationOfferWidgetDto>>

    companion object {
        private const val BASE_URL = "https://api.store.example/api/"
        private const val LIQUIDATION_OFFER_WIDGET = "v1/carts/liquidation-offer-widget"

        fun create(context: Context): LiquidationOfferService {
            return Retrofit.Builder().baseUrl(System.getProperty("brabevex.server")?.plus("api/") ?: BASE_URL)
                .client(Util.createClientWithAuth(context))
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(LiquidationOfferService::class.java)
        }
    }
}
