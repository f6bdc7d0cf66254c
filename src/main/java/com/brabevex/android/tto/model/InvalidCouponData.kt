/*
 * Pairs a nullable status flag with a nullable message; either may be null.
 */
package com.brabevex.android.tto.model

data class InvalidCouponData(
    val status: Boolean?,
    val message: String?
)
