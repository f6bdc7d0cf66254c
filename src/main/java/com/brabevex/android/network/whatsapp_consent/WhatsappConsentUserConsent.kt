/*
 * Carries the opt_in flag; Gson omits a null value by default.
 */
package com.brabevex.android.network.whatsapp_consent

import com.google.gson.annotations.SerializedName

data class WhatsappConsentUserConsent(
    @SerializedName("opt_in")
    val optIn: Boolean? = null,
)
