/*
 * Maps the JSON "opt_in" consent flag for Gson.
 */
package com.brabevex.android.network.login.model

import com.google.gson.annotations.SerializedName

data class UserConsent(
     @SerializedName("opt_in") val optIn : Boolean? = null
        )
