/*
 * Carries the selected service packs between the network DTO and domain event parameters by plain
 * assignment, so a null value stays null in both directions.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.EventParams
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.EventParamsDto

object EventParamsMapper : DomainMapper<EventParamsDto, EventParams> {
    override fun toDomainModel(model: EventParamsDto): EventParams {
        return EventParams(
            selectedServicePacks = model.selectedServicePacks
        )
    }

    override fun fromDomainModel(domainModel: EventParams): EventParamsDto {
        return EventParamsDto(
            selectedServicePacks = domainModel.selectedServicePacks
        )
    }
}
