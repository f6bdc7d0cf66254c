/*
 * Two constants that separate ordinary payment options from autopay payment options.
 */
package com.brabevex.vittie.domain.util

enum class PaymentOptions {
  PAYMENT_OPTIONS,
  AUTOPAY_PAYMENT_OPTIONS,
}
