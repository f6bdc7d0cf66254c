package com.brabevex.android.renewals.fragment

import com.brabevex.android.network.cart.PopupItemDto

/**
 * The autopay pitch screen's content, mapped from AutoPayUpsellFragmentDataDto.
 */
data class AutoPayUIData(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val autoPayFeatures: List<FeatureItem>,
    val autoPayCta1Text: String,
    val autoPayCta2Text: String,
    val faqs: List<PopupItemDto>
)
