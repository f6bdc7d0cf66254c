/*
 * Converts query parameters between network and domain forms, so both sides always end up with
 * non-null id lists.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.QueryParams
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.QueryParamsDto

object QueryParamsMapper : DomainMapper<QueryParamsDto, QueryParams> {

    /**
     * Null ids are dropped and a missing list becomes empty, so [a, null] yields [a] and null
     * yields an empty list.
     */
    override fun toDomainModel(model: QueryParamsDto): QueryParams = QueryParams(
        itemIds = model.itemIds?.filterNotNull() ?: emptyList(),
        compositeItemIds = model.compositeItemIds?.filterNotNull() ?: emptyList(),
    )

    override fun fromDomainModel(domainModel: QueryParams): QueryParamsDto = QueryParamsDto(
        itemIds = domainModel.itemIds?.filterNotNull() ?: emptyList(),
        compositeItemIds = domainModel.compositeItemIds?.filterNotNull() ?: emptyList(),
    )
}
