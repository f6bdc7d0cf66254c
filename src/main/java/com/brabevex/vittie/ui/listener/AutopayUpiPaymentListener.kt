/*
 * Declares a single callback through which a UPI autopay screen asks for a VPA to be verified.
 */
package com.brabevex.vittie.ui.listener

interface AutopayUpiPaymentListener {
    fun verifyVpa(vpa: String)
}
