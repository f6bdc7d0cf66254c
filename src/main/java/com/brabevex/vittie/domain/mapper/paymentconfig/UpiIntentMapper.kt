/*
 * Copies the single enableUpiIntent flag between the network DTO and the domain model in both
 * directions, without any defaulting or conversion.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.UpiIntent
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.UpiIntentDto

object UpiIntentMapper : DomainMapper<UpiIntentDto, UpiIntent> {
    override fun toDomainModel(model: UpiIntentDto): UpiIntent {
        return UpiIntent(
            enableUpiIntent = model.enableUpiIntent
        )
    }

    override fun fromDomainModel(domainModel: UpiIntent): UpiIntentDto {
       return UpiIntentDto(
           enableUpiIntent = domainModel.enableUpiIntent
       )
    }
}
