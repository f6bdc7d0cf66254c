/*
 * Converts text items between the network DTO and the domain model in both directions, copying the
 * value unchanged and handing any non-null stylings to StylingsMapper; a null stylings stays null
 * either way.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.TextItem
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.TextItemDto

object TextMapper : DomainMapper<TextItemDto, TextItem> {
    override fun toDomainModel(model: TextItemDto): TextItem {
        return TextItem(
            stylings = model.stylings?.let { StylingsMapper.toDomainModel(it) },
            value = model.value
        )
    }

    override fun fromDomainModel(domainModel: TextItem): TextItemDto {
        return TextItemDto(
            stylings = domainModel.stylings?.let { StylingsMapper.fromDomainModel(it) },
            value = domainModel.value
        )
    }
}
