/*
 * Converts PayloadMetaDto to and from PayloadMeta with the same rules both ways. The applied
 * coupon goes through AppliedCouponMapper only when present, a null paymentId becomes -1, and each
 * non-null product goes through PayloadMetaProductMapper.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.PayloadMeta
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.PayloadMetaDto

object PayloadMetaMapper: DomainMapper<PayloadMetaDto, PayloadMeta> {

    override fun fromDomainModel(domainModel: PayloadMeta): PayloadMetaDto {
        return PayloadMetaDto(
            appliedCoupon = domainModel.appliedCoupon?.let { AppliedCouponMapper.fromDomainModel(domainModel = it) },
            paymentId = domainModel.paymentId ?: -1,
            products = domainModel.products?.mapNotNull {
                // Null entries are dropped, and a null list becomes an empty one, so the product
                // list built here is never null.
                it?.let { item -> PayloadMetaProductMapper.fromDomainModel(item) }
            } ?: listOf()
        )
    }

    override fun toDomainModel(model: PayloadMetaDto): PayloadMeta {
        return PayloadMeta(
            appliedCoupon = model.appliedCoupon?.let { AppliedCouponMapper.toDomainModel(model = it) },
            paymentId = model.paymentId ?: -1,
            products = model.products?.mapNotNull {
                it?.let { item -> PayloadMetaProductMapper.toDomainModel(model = item) }
            } ?: listOf()
        )
    }

}
