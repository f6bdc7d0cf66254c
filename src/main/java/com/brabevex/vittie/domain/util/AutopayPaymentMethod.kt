/*
 * Three autopay methods, each carrying a value string identical to its name.
 */
package com.brabevex.vittie.domain.util

enum class AutopayPaymentMethod(val value: String) {
    UPI_AUTOPAY("UPI_AUTOPAY"),
    UPI_INTENT_AUTOPAY("UPI_INTENT_AUTOPAY"),
    CARD_AUTOPAY("CARD_AUTOPAY")
}
