/*
 * Result after a payment: optional message and success flag, both nullable.
 */
package com.brabevex.vittie.domain.model.payment

data class RazorpayPostPayment(
    val message: String?,
    val paymentSuccess: Boolean?
)
