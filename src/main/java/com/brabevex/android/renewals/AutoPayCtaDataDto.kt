/*
 * Holds two optional strings, primary and secondary, read from JSON by Gson.
 */
package com.brabevex.android.renewals

import com.google.gson.annotations.SerializedName

data class AutoPayCtaDataDto (
    @SerializedName("primary")
    val primary: String ? = null,

    @SerializedName("secondary")
    val secondary:String?= null
)
