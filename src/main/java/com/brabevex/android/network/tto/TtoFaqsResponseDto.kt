/*
 * Holds the FAQ entries returned by getFaqs, read from the JSON key faqs; null when absent.
 */
package com.brabevex.android.network.tto

import com.brabevex.android.network.cart.PopupItemDto
import com.google.gson.annotations.SerializedName

data class TtoFaqsResponseDto(
    @SerializedName("faqs")
    val faqs: List<PopupItemDto>? = null
)
