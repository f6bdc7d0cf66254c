/*
 * Maps a payment gateway entry between PaymentGatewayDto and PaymentGateway. Name and gateway get
 * an empty-string fallback and id gets a -1 fallback, while config, order and customer go to their
 * own mappers and stay null when absent.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.PaymentGateway
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.PaymentGatewayDto

object PaymentGatewayMapper : DomainMapper<PaymentGatewayDto, PaymentGateway> {
    override fun toDomainModel(model: PaymentGatewayDto): PaymentGateway {
        return PaymentGateway(
            name = model.name ?: "",
            id = model.id ?: -1,
            config = model.config?.let { ConfigMapper.toDomainModel(it) },
            gateway = model.gateway ?: "",
            order = model.order?.let(OrderMapper::toDomainModel),
            customer = model.customer?.let { CustomerMapper.toDomainModel(it) },
        )
    }

    /**
     * In this direction id is passed through as is, with no -1 fallback, while name and gateway
     * again fall back to empty strings.
     */
    override fun fromDomainModel(domainModel: PaymentGateway): PaymentGatewayDto {
        return PaymentGatewayDto(
            name = domainModel.name ?: "",
            id = domainModel.id,
            config = domainModel.config?.let { ConfigMapper.fromDomainModel(it) },
            gateway = domainModel.gateway ?: "",
            order = domainModel.order?.let(OrderMapper::fromDomainModel),
            customer = domainModel.customer?.let(CustomerMapper::fromDomainModel),
        )
    }
}
