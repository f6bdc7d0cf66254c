/*
 * Pairs screen content with FAQ popup items; faqs has no default, so direct construction must pass
 * it.
 */
package com.brabevex.android.renewals

import com.brabevex.android.network.cart.PopupItemDto
import com.google.gson.annotations.SerializedName

data class AutoPayUpsellFragmentDataDto(
    @SerializedName("screenContent")
    val screenContent: ScreenContentDataDto?=null,

    @SerializedName("faqs")
    val faqs: List<PopupItemDto>?
)
