/*
 * Carries a user record that Gson parses from snake_case keys, including a nested session token,
 * contact details and an error string.
 */
package com.brabevex.android.network.login.model

import com.google.gson.annotations.SerializedName

/**
 * Property names can differ from their keys, for example whatsappConsentStatus reads
 * "whats_app_opt_in"; every property defaults to null.
 */
data class UserDto(
    @SerializedName("email_id") val emailId: String? = null,
    @SerializedName("session_token") val sessionToken: SessionTokenDto? = null,
    @SerializedName("identifier") val identifier: String? = null,
    @SerializedName("is_logged_in") val isLoggedIn: Boolean? = null,
    @SerializedName("contact_no") val contactNo: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("errors") val errors: String? = null,
    @SerializedName("whats_app_opt_in") val whatsappConsentStatus : Boolean? = null
)
