/*
 * Lists the payment method kinds, each paired with its string form; NET_BANKING and PAY_LATER drop
 * the underscore.
 */
package com.brabevex.vittie.domain.util

enum class PaymentMethod(val value: String) {
  WALLET("WALLET"),
  CARD("CARD"),
  NET_BANKING("NETBANKING"),
  EMI("EMI"),
  UPI_INTENT("UPI_INTENT"),
  UPI("UPI"),
  PAY_LATER("PAYLATER"),
  SAVED_CARD("SAVED_CARD"),
  SAVED_VPA("SAVED_VPA")
}
