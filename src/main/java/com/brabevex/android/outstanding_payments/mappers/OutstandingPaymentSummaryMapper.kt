/*
 * Converts the payment-summary DTO into the app's summary model. An absent summary or total stays
 * null. Inside a present total, a missing display value becomes a fixed default string and a
 * missing value becomes 0.0, unlike the 99999999.99 fallback in the payments mapper.
 */
package com.brabevex.android.outstanding_payments.mappers

import com.brabevex.android.network.outstanding_payments.models.OutstandingPaymentSummaryDto
import com.brabevex.android.outstanding_payments.models.OutstandingPaymentSummaryData

fun OutstandingPaymentSummaryDto.Companion.OutstandingPaymentSummaryDto.toOutstandingPaymentSummary() : OutstandingPaymentSummaryData.Companion.OutstandingPaymentSummaryData {
  return OutstandingPaymentSummaryData.Companion.OutstandingPaymentSummaryData(
    summary = summary?.toSummary()
  )
}

private fun OutstandingPaymentSummaryDto.Companion.Summary.toSummary(): OutstandingPaymentSummaryData.Companion.Summary {
  return OutstandingPaymentSummaryData.Companion.Summary(
    totalAmount = totalAmount?.toTotalAmount(),
    paymentStatus = paymentStatus.orEmpty()
  )
}

/**
 * Reached only for a non-null total, so defaults are applied field by field.
 */
private fun OutstandingPaymentSummaryDto.Companion.TotalAmount.toTotalAmount(): OutstandingPaymentSummaryData.Companion.TotalAmount {
  return OutstandingPaymentSummaryData.Companion.TotalAmount(
    displayValue = displayValue ?: "\u20b9 ",
    value = value ?: 0.0,
  )
}
