/*
 * Immutable data class grouping a coupon inset's texts, colour, icon, savings amount and nested
 * timer details.
 */
package com.brabevex.android.home

import androidx.compose.ui.graphics.Color

data class InsetViewCouponDto(
        val bodyTextPrimary: GenericTextDto,
        val bodyTextSecondary: GenericTextDto,
        val backgroundColor: Color,
        val icon: String,
        val iconAspectRatio: Double,
        val couponSavings: Int,
        val insetViewTimer: InsetViewTimerDto,
    )
