/*
 * Gson request body that nests the user's WhatsApp opt-in choice under user_consent.
 */
package com.brabevex.android.network.whatsapp_consent

import com.google.gson.annotations.SerializedName

data class WhatsappConsentRequestBody(
    @SerializedName("user_consent")
    val userConsent: WhatsappConsentUserConsent? = null,
)
