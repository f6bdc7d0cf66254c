/*
 * Gson fills this class from a coupon inset's JSON: two body texts, a background color string, an
 * icon, a nested countdown timer block and an integer savings value, each left null when its key
 * is absent.
 */
package com.brabevex.android.network.home

import com.brabevex.android.network.IconDto
import com.google.gson.annotations.SerializedName

data class InsetViewCouponDataDto(
    @SerializedName("bodyTextPrimary") val bodyTextPrimary: GenericTextDataDto? = null,
    @SerializedName("bodyTextSecondary") val bodyTextSecondary: GenericTextDataDto? = null,
    @SerializedName("backgroundColor") val backgroundColor: String? = null,
    @SerializedName("icon") val icon: IconDto? = null,
    @SerializedName("insetViewTimer") val insetViewTimer: InsetViewTimerDataDto? = null,
    @SerializedName("couponSavings") val couponSavings: Int? = null
)
