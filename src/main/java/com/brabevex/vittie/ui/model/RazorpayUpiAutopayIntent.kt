package com.brabevex.vittie.ui.model

/**
 * Represents a recurring UPI autopay payment via UPI Intent.
 *
 * Launches the specified UPI app directly with recurring payment setup.
 *
 * @property amountInPaisa Payment amount in paisa
 * @property orderId Razorpay order ID
 * @property currency Currency code
 * @property email Customer email
 * @property contactNumber Customer phone number
 * @property method Payment method identifier
 * @property recurring Recurring payment flag
 * @property customerId Customer ID from Razorpay
 * @property flow "intent" to open UPI app directly
 * @property upiAppPackage Package name of UPI app for recurring payment
 */
data class RazorpayUpiAutopayIntent(
    override val amountInPaisa: Int,
    override val orderId: String,
    override val currency: String,
    override val email: String,
    override val contactNumber: String,
    override val method: String = "upi",
    val recurring: Int?,
    val customerId: String,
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
