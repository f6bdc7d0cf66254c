/*
 * Holds a net-banking payment: the shared order and contact fields plus the chosen bank.
 */
package com.brabevex.vittie.ui.model

/**
 * Shared fields are also passed to the RazorpayPaymentMethod constructor, and method defaults to
 * "netbanking".
 */
data class RazorpayNetBanking(
    override val amountInPaisa: Int,
    override val orderId: String,
    override val currency: String,
    override val email: String,
    override val contactNumber: String,
    override val method: String = "netbanking",
    val bank: String
) : RazorpayPaymentMethod(
    amountInPaisa = amountInPaisa,
    orderId = orderId,
    currency = currency,
    email = email,
    contactNumber = contactNumber,
    method = method
)
