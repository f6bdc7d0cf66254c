/*
 * Gson fills these fields from the JSON keys PROD and STAGING; absent keys stay null.
 */
package com.brabevex.vittie.domain.util

import com.google.gson.annotations.SerializedName

data class ParamWrapper(
  @SerializedName("PROD") val prod: Any? = null,
  @SerializedName("STAGING") val staging: Any? = null
)
