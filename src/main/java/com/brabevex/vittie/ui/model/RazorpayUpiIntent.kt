package com.brabevex.vittie.ui.model

/**
 * Represents a UPI payment using UPI Intent (direct app handoff).
 *
 * Launches a specific UPI app directly, identified by its package name.
 *
 * @property amountInPaisa Payment amount in paisa
 * @property orderId Razorpay order ID
 * @property currency Currency code
 * @property email Customer email
 * @property contactNumber Customer phone number
 * @property method Payment method identifier
 * @property flow "intent" to open UPI app directly
 * @property upiAppPackage Package name of UPI app
 */
data class RazorpayUpiIntent(
    override val amountInPaisa: Int,
    override val orderId: String,
    override val currency: String,
    override val email: String,
    override val contactNumber: String,
    override val method: String = "upi",
    val flow: String = "intent",
    val upiAppPackage: String
) : RazorpayPaymentMethod(
    amountInPaisa = amountInPaisa,
    orderId = orderId,
    currency = currency,
    email = email,
    contactNumber = contactNumber,
    method = method
)
