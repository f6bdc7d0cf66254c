/*
 * Result of a VPA check; every field is nullable and defaults to null.
 */
package com.brabevex.vittie.domain.model.verifyvpa

data class VerifyVpa(
    val autoPay: VerifyVpaAutopay? = null,
    val name: String? = null,
    val verify: Boolean? = null
)
