package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

/**
 * The date a schedule highlights (read as the initial fulfilment date).
 */
data class DateHighlighter(
    @SerializedName("date")
    val date: String? = null
)
