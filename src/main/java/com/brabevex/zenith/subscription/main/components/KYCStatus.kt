/*
 * Each KYC state carries a fixed English description shown to the user and the label for its
 * matching action button.
 */
package com.brabevex.zenith.subscription.main.components

enum class KYCStatus(
    val description: String,
    val actionTitle: String
) {
    PENDING(
        "Thanks for subscribing to UNLMTD. Please complete your KYC to confirm your order.",
        "Complete KYC"
    ),
    IN_REVIEW(
        "We're currently reviewing your documents. We'll send you an update shortly.",
        "KYC Under Review"
    )
}
