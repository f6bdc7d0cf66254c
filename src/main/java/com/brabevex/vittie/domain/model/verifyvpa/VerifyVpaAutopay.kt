/*
 * Pairs an optional eligibility flag with an optional message, both defaulting null.
 */
package com.brabevex.vittie.domain.model.verifyvpa

data class VerifyVpaAutopay(
    val eligible: Boolean? = null,
    val message: String? = null
)
