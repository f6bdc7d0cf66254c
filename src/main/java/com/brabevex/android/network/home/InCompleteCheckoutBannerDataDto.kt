/*
 * Holds the Gson-parsed fields of a banner: two heading texts, two icons, a call to action, a
 * template, and lists of inset coupon and outset view items.
 */
package com.brabevex.android.network.home

import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.IconDto
import com.brabevex.android.network.TemplateDto
import com.google.gson.annotations.SerializedName

data class InCompleteCheckoutBannerDataDto(
    @SerializedName("cta")
    val cta: CtaDto?=null,
    @SerializedName("headingTextPrimary")
    val headingTextPrimary: GenericTextDataDto?=null,
    @SerializedName("headingTextSecondary")
    val headingTextSecondary: GenericTextDataDto?=null,
    @SerializedName("iconPrimary")
    val iconPrimary: IconDto?=null,
    @SerializedName("iconSecondary")
    val iconSecondary: IconDto?=null,
    @SerializedName("template")
    val template: TemplateDto?=null,
    @SerializedName("insetViewCoupon")
    val insetViewCoupon: List<InsetViewCouponDataDto>?=null,
    @SerializedName("outsetView")
    val outSetView: List<OutSetViewDataDto>?=null
)
