/*
 * Converts the outstanding-payments network DTO into the app's data model and fills gaps with
 * defaults. The entry function maps the optional amount details, which map the total and each
 * non-null product, and each product maps its pending amount. Missing text becomes an empty
 * string, and missing amounts become a fixed default display string with the value 99999999.99.
 */
package com.brabevex.android.outstanding_payments.mappers

import com.brabevex.android.network.outstanding_payments.models.OutstandingPaymentsDto
import com.brabevex.android.outstanding_payments.models.OutstandingPaymentsData

fun OutstandingPaymentsDto.Companion.OutstandingPaymentsDto.toOutstandingPaymentsData(): OutstandingPaymentsData.Companion.OutstandingPaymentsData {
  return OutstandingPaymentsData.Companion.OutstandingPaymentsData(
    outstandingAmountDetails = outstandingAmountDetails?.toAmountDetails()
  )
}

private fun OutstandingPaymentsDto.Companion.OutstandingAmountDetails.toAmountDetails(): OutstandingPaymentsData.Companion.OutstandingAmountDetails {
  // A null product list becomes empty, and null entries are dropped, so [p1, null] yields one
  // item.
  return OutstandingPaymentsData.Companion.OutstandingAmountDetails(
    totalAmount = totalAmount?.totalAmount(),
    products = products?.filterNotNull()?.map { it.toProductItem() } ?: emptyList()
  )
}

private fun OutstandingPaymentsDto.Companion.ProductsItem.toProductItem(): OutstandingPaymentsData.Companion.ProductsItem {
  return OutstandingPaymentsData.Companion.ProductsItem(
    imageUrlSnapshot = imageUrlSnapshot.orEmpty(),
    name = name.orEmpty(),
    pendingAmount = pendingAmount.toPendingAmount(),
    pendingTenure = pendingTenure.orEmpty()
  )
}

/**
 * Takes a nullable receiver, so a missing total still yields a default object rather than null.
 */
private fun OutstandingPaymentsDto.Companion.TotalAmount?.totalAmount(): OutstandingPaymentsData.Companion.TotalAmount {
  return OutstandingPaymentsData.Companion.TotalAmount(
    displayValue = this?.displayValue ?: "\u20b9 ",
    value = this?.value ?: 99999999.99
  )
}

private fun OutstandingPaymentsDto.Companion.PendingAmount?.toPendingAmount(): OutstandingPaymentsData.Companion.PendingAmount {
  return OutstandingPaymentsData.Companion.PendingAmount(
    displayValue = this?.displayValue ?: "\u20b9 ",
    value = this?.value ?: 99999999.99
  )
}
