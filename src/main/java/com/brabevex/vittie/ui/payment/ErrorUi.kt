/*
 * Holds an integer code with its message as one read-only value.
 */
package com.brabevex.vittie.ui.payment

/**
 * Two instances are equal only when both code and message match.
 */
data class ErrorUi(val code: Int, val message: String)
