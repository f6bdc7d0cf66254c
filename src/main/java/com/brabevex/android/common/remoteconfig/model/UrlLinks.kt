/*
 * Gson-mapped pair of help centre and query submission URLs from remote configuration; either may
 * be null.
 */
package com.brabevex.android.common.remoteconfig.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UrlLinks(
   @SerializedName("helpCentreUrl")
   val helpCentreUrl: String? = null,
   @SerializedName("submitQueryUrl")
    val submitQueryUrl: String? = null,
)
