/*
 * Navigation callbacks for the EMI flow: bank options, then EMI options, then summary, then card,
 * then back to payment.
 */
package com.brabevex.vittie.ui.nocostemi

interface NoCostEmiNavigation {
    fun navigateFromBankOptionsToEmiOptions()
    fun navigateFromEmiOptionsToSummary()
    fun navigateFromSummaryToCard()
    fun backToPayment(isSuccess:Boolean,id:String?, createCheckoutOrderSuccessful:Boolean?=null)
}
