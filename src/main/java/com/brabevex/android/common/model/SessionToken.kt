/*
 * Immutable holder for a login session token whose fields are all optional.
 */
package com.brabevex.android.common.model

data class SessionToken(
    val expiry: String? = null,
    val medium: String? = null,
    val cityId: Int? = null,
    val token: String? = null
)
