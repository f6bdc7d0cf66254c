/*
 * Gson model whose single summary field stays null when the JSON omits it.
 */
package com.brabevex.android.network.tto

import com.google.gson.annotations.SerializedName

data class TtoSummaryResponseDto(

    @SerializedName("summary")
    val summary: TtoSummary?= null
)
