/*
 * Converts a payment-config detail entry between its network DTO and domain model, handing each
 * nested object to its own mapper in both directions. The mappers hold no state, and a null nested
 * object stays null instead of being mapped.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.DetailsItem
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.DetailsItemDto

object DetailsItemMapper : DomainMapper<DetailsItemDto, DetailsItem> {
    override fun toDomainModel(model: DetailsItemDto): DetailsItem {
        // A missing payment method becomes an empty string, and bank offers go through the
        // toOfferData extension. A null offer in the list stays null rather than being dropped, so
        // positions match the DTO list.
        return DetailsItem(
            paymentConfigId = model.paymentConfigId,
            data = model.data?.let { PaymentDataMapper.toDomainModel(it) },
            meta = model.meta?.let { MetaMapper.toDomainModel(it) },
            paymentMethod = model.paymentMethod ?: "",
            uiConfig = model.uiConfig?.let { UiConfigMapper.toDomainModel(it) },
            paymentGateway = model.paymentGateway?.let { PaymentGatewayMapper.toDomainModel(it) },
            bankOffers = model.bankOffers?.map { it?.toOfferData() }
        )
    }

    override fun fromDomainModel(domainModel: DetailsItem): DetailsItemDto {
        return DetailsItemDto(
            paymentConfigId = domainModel.paymentConfigId,
            data = domainModel.data?.let { PaymentDataMapper.fromDomainModel(it) },
            meta = domainModel.meta?.let { MetaMapper.fromDomainModel(it) },
            paymentMethod = domainModel.paymentMethod ?: "",
            uiConfig = domainModel.uiConfig?.let { UiConfigMapper.fromDomainModel(it) },
            paymentGateway = domainModel.paymentGateway?.let { PaymentGatewayMapper.fromDomainModel(it) }
        )
    }
}
