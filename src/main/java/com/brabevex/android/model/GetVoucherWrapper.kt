/*
 * Gson-mapped response envelope that pairs a success flag with a data object holding a nullable
 * list of Voucher entries.
 */
package com.brabevex.android.model

import com.google.gson.annotations.SerializedName

data class GetVoucherWrapper(
    @SerializedName("success")
    val successStatus: Boolean?,
    @SerializedName("data")
    val data: VoucherHead?
) {
    data class VoucherHead(
        @SerializedName("vouchers")
        val Voucher: List<Voucher>?
    )
}
