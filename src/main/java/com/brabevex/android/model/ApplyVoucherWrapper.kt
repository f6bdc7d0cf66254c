/*
 * Gson model for a voucher-application response. It holds a success flag, a data payload with the
 * voucher list, the applied voucher and the promo voucher, and an error block. All fields are
 * nullable, so absent JSON keys leave null.
 */
package com.brabevex.android.model

import com.google.gson.annotations.SerializedName

data class ApplyVoucherWrapper(
    @SerializedName("success")
    val successStatus: Boolean?,
    @SerializedName("data")
    val data: ApplyVoucherWrapperData?,
    @SerializedName("error")
    val error: ApplyVoucherError?
) {
    /**
     * Not every parameter has a default, so Gson allocates this without the constructor, and a
     * missing promo_offer_type stays null rather than "".
     */
    data class ApplyVoucherWrapperData(
        @SerializedName("vouchers")
        val vouchers: List<Voucher>?,
        @SerializedName("appliedVoucher")
        val appliedVoucher: Voucher?,
        @SerializedName("promo_offer")
        val promOffer: Voucher?,
        @SerializedName("promo_offer_type")
        val promoOfferType: String? = ""
    )

    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor, and Gson leaves ""
     * for omitted keys.
     */
    data class ApplyVoucherError(
        @SerializedName("name")
        val errorName: String? = "",
        @SerializedName("message")
        val errorMessage: String? = "",
        @SerializedName("code")
        val errorCode: String? = "",
        @SerializedName("resolution_message")
        val resolution: String? = ""
    )
}
