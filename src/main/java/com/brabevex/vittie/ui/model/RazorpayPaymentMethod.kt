/*
 * Shared order and contact fields for payment kinds; being sealed lets a `when` over its
 * subclasses be exhaustive.
 */
package com.brabevex.vittie.ui.model

/**
 * amountInPaisa is an Int count of paisa, so 49900 stands for 499.00 rupees.
 */
sealed class RazorpayPaymentMethod(
    open val amountInPaisa: Int,
    open val orderId: String,
    open val currency: String,
    open val email: String,
    open val contactNumber: String,
    open val method: String
)
