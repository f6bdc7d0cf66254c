/*
 * Plain data holder for a banner with primary and secondary headings and icons, inset and outset
 * view lists, and a call to action that defaults to null.
 */
package com.brabevex.android.home

import com.brabevex.android.network.CtaDto

data class InCompleteCheckOutBannerDto(
    val headingTextPrimary: GenericTextDto,
    val headingTextSecondary: GenericTextDto,
    val iconPrimary: String,
    val iconPrimaryAspectRatio: Double,
    val iconSecondary: String,
    val iconSecondaryAspectRatio: Double,
    val insetView: List<InsetViewCouponDto>,
    val outSetView: List<OutSetViewDto>,
    val cta: CtaDto? = null
)
