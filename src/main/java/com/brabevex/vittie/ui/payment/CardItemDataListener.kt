/*
 * Sends the first six card digits to the view model's autopay card validity check.
 */
package com.brabevex.vittie.ui.payment

import com.brabevex.vittie.ui.listener.CardDataListener

class CardItemDataListener(
  private val paymentActivity: PaymentActivity,
  private val configId: Int?
) : CardDataListener {
  override fun first6digits(text: String) {
    // A null configId is passed on as the string "null".
    paymentActivity.viewModel.checkCardForValidityAutopay(text, configId.toString())
  }
}
