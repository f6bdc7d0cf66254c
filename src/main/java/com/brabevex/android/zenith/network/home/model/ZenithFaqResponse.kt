/*
 * Carries one question and its answer from JSON; either is null when its key is absent.
 */
package com.brabevex.android.zenith.network.home.model

import com.google.gson.annotations.SerializedName

data class ZenithFaqResponse(
    @SerializedName("answer") val answer: String? = null,
    @SerializedName("question") val question: String? = null
)
