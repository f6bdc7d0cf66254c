/*
 * Carries the delivery details shown on an info card and supplies the base card with a fixed empty
 * title, a fixed subtitle and a border.
 */
package com.brabevex.android.component

import androidx.annotation.DrawableRes

/**
 * Only imageRes, deliveryDate and pinCode have no defaults, so every caller must pass them.
 */
data class DeliveryInfoCardData(
    @DrawableRes
    override val imageRes: Int?,
    val deliveryDate: String,
    val deliveryAmount: String? = null,
    val isInStock: Boolean = true,
    val isFreeDelivery: Boolean = false,
    val pinCode: String,
    val subText: String? = null,
    val highlightText: String? = "Choose your delivery date post order placement!",
    override val cta: Boolean = false
) : GenericInfoCardData(
    imageRes = imageRes,
    title = "",
    subtitle = "Get it delivered by",
    border = true,
    cta = false
)
