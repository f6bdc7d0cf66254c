/*
 * Maps a product entry between PayloadMetaProductDto and PayloadMetaProduct, with the same
 * fallbacks in both directions. A null id becomes -1, a null isSelected becomes false and a null
 * type becomes an empty string. An all-null input therefore maps to id -1, isSelected false and
 * type "".
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.PayloadMetaProduct
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.PayloadMetaProductDto

object PayloadMetaProductMapper: DomainMapper<PayloadMetaProductDto, PayloadMetaProduct> {

    override fun fromDomainModel(domainModel: PayloadMetaProduct): PayloadMetaProductDto {
        return PayloadMetaProductDto(
            id = domainModel.id ?: -1,
            isSelected = domainModel.isSelected ?: false,
            type = domainModel.type ?: ""
        )
    }

    override fun toDomainModel(model: PayloadMetaProductDto): PayloadMetaProduct {
        return PayloadMetaProduct(
            id = model.id ?: -1,
            isSelected = model.isSelected ?: false,
            type = model.type ?: ""
        )
    }

}
