/*
 * Turns a nullable offer DTO into an OfferItem with no null fields. Missing strings become empty,
 * a missing id becomes -1, and missing terms become an empty list.
 */
@file:JvmName("DetailsItemMapperKt")

package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.Amount
import com.brabevex.vittie.domain.model.paymentconfig.OfferItem
import com.brabevex.vittie.network.model.OfferItemDto

fun OfferItemDto.toOfferData(): OfferItem {
    // Only the savings display value reaches Amount, and its second argument is always null here.
    // Null terms entries become empty strings, so a three-entry list stays three entries.
    return OfferItem(
        code = this.code ?: "",
        cta = this.cta ?: "",
        description = this.description ?: "",
        expiryText = this.expiryText ?: "",
        header = this.header ?: "",
        id = this.id ?: -1,
        image = this.image ?: "",
        longDescription = this.longDescription ?: "",
        nonEligibilityReason = this.nonEligibilityReason ?: "",
        termCondition = this.termsAndConditions?.map { it ?: "" } ?: emptyList(),
        whereToApply = this.whereToApply ?: "",
        amount = Amount(this.savings?.displayValue, null),
        endDate = this.endDate ?: ""
    )
}
