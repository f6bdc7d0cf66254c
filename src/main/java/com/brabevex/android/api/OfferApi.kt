package com.brabevex.android.api

import com.brabevex.android.model.Voucher
import com.brabevex.android.network.LegacyApi
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The older offers API (see LegacyApi for host and client). */
interface OfferApi {

    /** The vouchers of a city, of the given types (Voucher.VoucherType ordinals). */
    interface OfferService {
        @GET("v1/offers/vouchers")
        fun getVouchers(@Query("city_id") cityId: Int?, @Query("voucher_types[]") voucherTypes: List<Int>): Call<List<Voucher>>

        companion object {
            @JvmStatic fun create(): OfferService = LegacyApi.create(OfferService::class.java)
            @JvmStatic fun getInstance(): OfferService = create()
        }
    }
}
