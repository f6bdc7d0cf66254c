/*
 * Closed set of identity states: VERIFIED and UNDERREVIEW require an idStr, while UNLOCKED's is
 * optional and mutable.
 */
package com.brabevex.android.onboarding.registration

sealed class IdentityStatus {
    object INVISIBLE : IdentityStatus()
    data class UNLOCKED(var idStr: String? = null) : IdentityStatus()
    object LOCKED : IdentityStatus()
    data class VERIFIED(val idStr: String) : IdentityStatus()
    data class UNDERREVIEW(val idStr: String) : IdentityStatus()
}
