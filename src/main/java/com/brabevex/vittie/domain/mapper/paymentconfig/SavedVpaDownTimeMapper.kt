/*
 * Converts a SavedVpa down time between network and domain forms by copying its single severity
 * field; SavedVpaMapper uses it for the nested downTime.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.SavedVpaDownTime
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.DownTimeDto

object SavedVpaDownTimeMapper : DomainMapper<DownTimeDto, SavedVpaDownTime> {
    override fun toDomainModel(model: DownTimeDto): SavedVpaDownTime = SavedVpaDownTime(
        severity = model.severity,
    )

    override fun fromDomainModel(domainModel: SavedVpaDownTime): DownTimeDto = DownTimeDto(
        severity = domainModel.severity,
    )
}
