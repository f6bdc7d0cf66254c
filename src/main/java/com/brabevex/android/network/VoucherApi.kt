package com.brabevex.android.network

import com.brabevex.android.model.GetVoucherWrapper
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The older offers API (see LegacyApi for host and client): the vouchers of the given types
 * (Voucher.VoucherType ordinals) open to a user.
 */
interface VoucherApi {

    @GET("v1/vouchers")
    fun getVouchers(@Query("user_id") userId: Int?, @Query("voucher_types[]") voucherTypes: List<Int>): Observable<GetVoucherWrapper>

    object VoucherApiHolder {
        @JvmStatic
        fun get(): VoucherApi = LegacyApi.create(VoucherApi::class.java)
    }
}
