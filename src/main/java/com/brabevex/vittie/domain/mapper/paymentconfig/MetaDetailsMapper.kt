/*
 * Converts between DetailsMetaDto and the domain MetaDetails in both directions. Each nested
 * object (products, autopay, applied coupon, cart meta and payload meta) is handed to its own
 * mapper in this package, and is mapped only when present. Missing numeric ids fall back to -1,
 * and a missing product list becomes empty. The two directions differ: pincode, deliveryAddressId
 * and the payment and subscription ids get the -1 default only when building the DTO.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.MetaDetails
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.DetailsMetaDto

object MetaDetailsMapper: DomainMapper<DetailsMetaDto, MetaDetails> {

    override fun fromDomainModel(domainModel: MetaDetails): DetailsMetaDto {
        return DetailsMetaDto(
            cartId = domainModel.cartId ?: -1,
            pincode = domainModel.pincode ?: -1,
            products = domainModel.products?.mapNotNull {
                // mapNotNull drops null entries, so [p1, null, p2] yields two mapped products.
                it?.let { item -> ProductMapper.fromDomainModel(item) }
            } ?: listOf(),
            autopay = domainModel.autopay?.let {
                AutopayMapper.fromDomainModel(it)
            },
            cityPlanId = domainModel.cityPlanId ?: -1,
            cityId = domainModel.cityId ?: -1,
            appliedCoupon = domainModel.appliedCoupon?.let { AppliedCouponMapper.fromDomainModel(domainModel = it) },
            cartMeta = domainModel.cartMeta?.let { CartMetaMapper.fromDomainModel(domainModel = it) },
            payloadMeta = domainModel.payloadMeta?.let { PayloadMetaMapper.fromDomainModel(domainModel = it) },
            cityPlanPriceCodeId = domainModel.cityPlanPriceCodeId ?: -1,
            deliveryAddressId = domainModel.deliveryAddressId ?: -1,
            gringottsPaymentId = domainModel.gringottsPaymentId ?: -1,
            subscriptionPlanId = domainModel.subscriptionPlanId ?: -1,
        )
    }

    override fun toDomainModel(model: DetailsMetaDto): MetaDetails {
        return MetaDetails(
            cartId = model.cartId ?: -1,
            pincode = model.pincode,
            products = model.products?.mapNotNull {
                it?.let { item -> ProductMapper.toDomainModel(item) }
            } ?: listOf(),
            autopay = model.autopay?.let {
                AutopayMapper.toDomainModel(it)
            },
            cityPlanId = model.cityPlanId ?: -1,
            cityId = model.cityId ?: -1,
            appliedCoupon = model.appliedCoupon?.let { AppliedCouponMapper.toDomainModel(model = it) },
            cartMeta = model.cartMeta?.let { CartMetaMapper.toDomainModel(model = it) },
            payloadMeta = model.payloadMeta?.let { PayloadMetaMapper.toDomainModel(model = it) },
            cityPlanPriceCodeId = model.cityPlanPriceCodeId ?: -1,
            deliveryAddressId = model.deliveryAddressId,
            gringottsPaymentId = model.gringottsPaymentId,
            subscriptionPlanId = model.subscriptionPlanId,
        )
    }

}
