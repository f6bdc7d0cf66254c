/*
 * Converts cart metadata between network and domain form. Its only field, queryParams, goes
 * through QueryParamsMapper in the matching direction when present and stays null when absent.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.CartMeta
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.CartMetaDto

object CartMetaMapper : DomainMapper<CartMetaDto, CartMeta> {
    override fun toDomainModel(model: CartMetaDto): CartMeta {
        return CartMeta(
            queryParams = model.queryParams?.let { QueryParamsMapper.toDomainModel(it) }
        )
    }

    override fun fromDomainModel(domainModel: CartMeta): CartMetaDto {
        return CartMetaDto(
            queryParams = domainModel.queryParams?.let { QueryParamsMapper.fromDomainModel(it) }
        )
    }
}
