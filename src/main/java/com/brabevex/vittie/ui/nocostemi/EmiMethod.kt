/*
 * Card types an EMI can be paid with, each with a label.
 */
package com.brabevex.vittie.ui.nocostemi

enum class EmiMethod(val displayName: String) {
    DEBIT_CARD("Debit Card"),
    CREDIT_CARD("Credit Card")
}
