/*
 * Converts payment method parameters between network and domain form by copying the three fields
 * with no defaults. txnType on the network side becomes transactionType in the domain model.
 * UpiMapper and BankItemMapper call it for their nested params.
 */
package com.brabevex.vittie.domain.mapper.payment

import com.brabevex.vittie.domain.model.payment.Params
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.ParamsDto

object ParamsMapper : DomainMapper<ParamsDto, Params> {
    override fun toDomainModel(model: ParamsDto): Params {
        return Params(
            paymentMethodType = model.paymentMethodType,
            paymentMethod = model.paymentMethod,
            transactionType = model.txnType
        )
    }

    override fun fromDomainModel(domainModel: Params): ParamsDto {
        return ParamsDto(
            paymentMethodType = domainModel.paymentMethodType,
            paymentMethod = domainModel.paymentMethod,
            txnType = domainModel.transactionType
        )
    }
}
