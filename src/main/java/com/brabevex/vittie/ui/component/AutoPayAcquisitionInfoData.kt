/*
 * Holds nullable texts and icon URLs for an auto-pay acquisition card; ctaText defaults to "Know
 * More", benefits to null.
 */
package com.brabevex.vittie.ui.component

import com.brabevex.android.network.cart.BenefitsItemDto

data class AutoPayAcquisitionInfoData(
    val title: String?,
    val message1: String?,
    val message1IconUrl: String?,
    val subtext: String?,
    val message2: String?,
    val message2IconUrl: String?,
    val ctaText: String? = "Know More",
    val benefits: List<BenefitsItemDto?>? = null
)
