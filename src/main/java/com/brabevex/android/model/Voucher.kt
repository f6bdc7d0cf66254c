package com.brabevex.android.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** An offer code as the offer endpoints send it (listed, applied or suggested). */
@Parcelize
data class Voucher(
    @SerializedName("code") val code: String? = null,
    @SerializedName("voucherType") val voucherType: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("terms") val terms: String? = null,
    @SerializedName("successText") val successText: String? = null,
    @SerializedName("endTime") val endTime: String? = null,
    @SerializedName("applied") val applied: Boolean = false
) : Parcelable {
    /** The kinds of offer the older offer endpoints are asked for, sent as their ordinals. */
    enum class VoucherType { SITE_WIDE, PACKAGE_OFFER }
}
