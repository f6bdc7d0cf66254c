package com.brabevex.android.returns.mappers

import com.brabevex.android.network.returns.models.ReturnConfirmationDto
import com.brabevex.android.returns.models.ReturnsConfirmationData

/**
 * refundAmount passes through as given and may be null. A null _return gives empty products and
 * a null returnData together.
 */
fun ReturnConfirmationDto.Companion.ReturnConfirmationDto.toReturnConfirmationData() = ReturnsConfirmationData.Companion.ReturnsConfirmationData(
    finalAmount = this._return?.refundAmount,
    message = this.message ?: "",
    products = this._return?.returnProducts?.mapNotNull { item -> item?.toProductsItem() }
        ?: emptyList(),
    status = this.status ?: "",
    returnData = this._return?.toReturn(),
    infoImageUrl = this.infoImageUrl ?: ""
)

fun ReturnConfirmationDto.Companion.ProductsItem.toProductsItem() = ReturnsConfirmationData.Companion.ProductsItem(
    settlementDetails = settlementDetails?.toSettlementDetails(),
    imageURL = imageURL ?: "",
    name = name ?: "",
    pickupDate = pickupDate?.toPickupDate(),
    type = type ?: ""
)

fun ReturnConfirmationDto.Companion.Return.toReturn() = ReturnsConfirmationData.Companion.ReturnData(
    displayId = displayId ?: ""
)

private fun ReturnConfirmationDto.Companion.SettlementDetails.toSettlementDetails() =
    ReturnsConfirmationData.Companion.SettlementDetails(
        lineItemType = lineItemType ?: "",
        chargeType = chargeType ?: "",
        description = description ?: "",
        chargeAmount = chargeAmount?.toChargeAmount(),
        originalChargeAmount = originalChargeAmount?.toOriginalChargeAmount(),
        type = type ?: ""
    )

/**
 * A missing value becomes 0f, so code that sums or compares amounts sees zero.
 */
private fun ReturnConfirmationDto.Companion.ChargeAmount.toChargeAmount() =
    ReturnsConfirmationData.Companion.ChargeAmount(
        displayValue = displayValue ?: "",
        value = value ?: 0f
    )

/**
 * Same 0f fallback as toChargeAmount, so a missing original and a missing current amount compare
 * as equal.
 */
private fun ReturnConfirmationDto.Companion.OriginalChargeAmount.toOriginalChargeAmount() =
    ReturnsConfirmationData.Companion.OriginalChargeAmount(
        displayValue = displayValue ?: "",
        value = value ?: 0f
    )

private fun ReturnConfirmationDto.Companion.PickupDate.toPickupDate() =
    ReturnsConfirmationData.Companion.PickupDate(
        displayValue = displayValue ?: "",
        value = value ?: ""
    )
