/*
 * Gson model listing the user's segment names, null when absent.
 */
package com.brabevex.android.network.meta

import com.google.gson.annotations.SerializedName

data class SegmentDto(
    @SerializedName("segments")
    val segments: List<String>? = null
)
