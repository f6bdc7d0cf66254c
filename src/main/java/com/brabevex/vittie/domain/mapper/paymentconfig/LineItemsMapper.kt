/*
 * Converts a line item, made of a key list and a value list of text entries, between DTO and
 * domain model by running each element through TextMapper.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.LineItemsItem
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.LineItemsItemDto

object LineItemsMapper : DomainMapper<LineItemsItemDto, LineItemsItem> {
    /**
     * Null lists and null elements stay null in place. So a three-entry key list with one null
     * maps to three entries, keeping positions aligned with the values.
     */
    override fun toDomainModel(model: LineItemsItemDto): LineItemsItem {
        return LineItemsItem(
            values = model.values?.map { it?.let { TextMapper.toDomainModel(it) } },
            key = model.key?.map { it?.let { TextMapper.toDomainModel(it) } }

        )
    }

    override fun fromDomainModel(domainModel: LineItemsItem): LineItemsItemDto {
        return LineItemsItemDto(
            values = domainModel.values?.map { it?.let { TextMapper.fromDomainModel(it) } },
            key = domainModel.key?.map { it?.let { TextMapper.fromDomainModel(it) } }
        )
    }
}
