package com.brabevex.vittie.ui.model

/**
 * Represents a wallet payment.
 *
 * @property amountInPaisa Payment amount in paisa
 * @property orderId Razorpay order ID
 * @property currency Currency code
 * @property email Customer email
 * @property contactNumber Customer phone number
 * @property method Payment method identifier
 * @property wallet Wallet name
 */
data class RazorpayWallet(
    override val amountInPaisa: Int,
    override val orderId: String,
    override val currency: String,
    override val email: String,
    override val contactNumber: String,
    override val method: String = "wallet",
    val wallet: String
) : RazorpayPaymentMethod(
    amountInPaisa = amountInPaisa,
    orderId = orderId,
    currency = currency,
    email = email,
    contactNumber = contactNumber,
    method = method
)
