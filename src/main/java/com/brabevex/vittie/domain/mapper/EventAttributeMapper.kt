/*
 * Copies an event attribute's key and value in both directions between the network
 * AttributesItemsDto and the domain EventAttributesItems, with no defaults or checks, so a round
 * trip yields equal fields.
 */
package com.brabevex.vittie.domain.mapper

import com.brabevex.vittie.domain.model.paymentconfig.EventAttributesItems
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.AttributesItemsDto

object EventAttributeMapper: DomainMapper<AttributesItemsDto, EventAttributesItems> {
    override fun toDomainModel(model: AttributesItemsDto): EventAttributesItems = EventAttributesItems(
        key = model.key,
        value = model.value
    )

    override fun fromDomainModel(domainModel: EventAttributesItems): AttributesItemsDto =
        AttributesItemsDto(
            key = domainModel.key,
            value = domainModel.value
        )
}
