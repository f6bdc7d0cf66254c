/*
 * Signed-in user profile with an optional nested session token, where every field defaults to
 * null.
 */
package com.brabevex.android.common.model

data class User(
    val emailId: String? = null,
    val sessionToken: SessionToken? = null,
    val identifier: String? = null,
    val isLoggedIn: Boolean? = null,
    val contactNo: String? = null,
    val id: Int? = null,
    val firstName: String? = null,
    val errors: String? = null,
    val whatsappConsentStatus: Boolean? = null
)
