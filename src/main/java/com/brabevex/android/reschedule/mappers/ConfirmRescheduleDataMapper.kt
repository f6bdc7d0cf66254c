/*
 * Converts a confirm-reschedule network DTO into the ConfirmRescheduleData model, replacing nulls
 * with empty strings or empty lists. Null product entries are dropped, and each remaining product
 * is mapped through toProductItem, which maps its rescheduling date and the nested date in turn.
 */
package com.brabevex.android.reschedule.mappers

import com.brabevex.android.network.reschedule.models.ConfirmRescheduleDto
import com.brabevex.android.reschedule.models.ConfirmRescheduleData

fun ConfirmRescheduleDto.Companion.ConfirmRescheduleDto.toRescheduleData(): ConfirmRescheduleData.Companion.ConfirmRescheduleData = ConfirmRescheduleData.Companion.ConfirmRescheduleData(
    products = this.products?.filterNotNull()?.map {
        it.toProductItem()
    } ?: emptyList(),
    status = this.status ?: ""
)

/**
 * A missing reschedulingDate stays null, unlike the string fields, which default to empty.
 */
fun ConfirmRescheduleDto.Companion.ProductsItem.toProductItem(): ConfirmRescheduleData.Companion.ProductsItem = ConfirmRescheduleData.Companion.ProductsItem(
  imageURL = this.imageURL ?: "",
  name = this.name ?: "",
  reschedulingDate = this.reschedulingDate?.toReschedulingDate(),
  type = this.type ?: ""
)

private fun ConfirmRescheduleDto.Companion.ReschedulingDate.toReschedulingDate() =
    ConfirmRescheduleData.Companion.ReschedulingDate(
        date = this.date.toDate(), message = this.message ?: ""
    )

/**
 * The receiver is nullable, so a null date still yields a Date with both fields empty;
 * displayValue goes first and value second.
 */
private fun ConfirmRescheduleDto.Companion.Date?.toDate(): ConfirmRescheduleData.Companion.Date {
  return ConfirmRescheduleData.Companion.Date(this?.displayValue ?: "", this?.value ?: "")
}
