/*
 * Pairs an integer error code with its message for display.
 */
package com.brabevex.android.home

data class ErrorUi(val code: Int, val message: String)
