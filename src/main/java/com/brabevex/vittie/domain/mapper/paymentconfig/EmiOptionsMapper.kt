/*
 * Converts the EMI options payload between its network DTO and domain model. The payload holds a
 * keyed map of banks and keyed maps of credit-card and debit-card plan lists. Bank entries are
 * handed to BankItemMapper and each plan to EmiItemMapper.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.EmiOptions
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.EmiOptionsDto

object EmiOptionsMapper : DomainMapper<EmiOptionsDto, EmiOptions> {
    override fun toDomainModel(model: EmiOptionsDto): EmiOptions {
        // Keys are kept and only values are mapped. A null bank entry stays null, while each plan
        // list is mapped element by element. So a DTO with two credit-card keys yields two keys
        // whose lists keep their lengths. A missing order id becomes an empty string.
        return EmiOptions(
            banksMap = model.bankLists?.mapValues { it.value?.let { BankItemMapper.toDomainModel(it) } },
            creditCardEmiOptions = model.creditCardEmis?.mapValues { it.value.map { EmiItemMapper.toDomainModel(it) } },
            debitCardEmiOptions = model.debitCardEmis?.mapValues { it.value.map { EmiItemMapper.toDomainModel(it) } },
            razorpayOrderId = model.razorpayOrderId ?: ""
        )
    }

    override fun fromDomainModel(domainModel: EmiOptions): EmiOptionsDto {
        // The DTO names differ from the domain ones: bankLists for banksMap, and creditCardEmis
        // and debitCardEmis for the option maps.
        return EmiOptionsDto(
            bankLists = domainModel.banksMap?.mapValues { entry ->
                entry.value?.let { BankItemMapper.fromDomainModel(it) }
            },
            debitCardEmis = domainModel.debitCardEmiOptions?.mapValues { entry ->
                entry.value.map { EmiItemMapper.fromDomainModel(it) }
            },
            creditCardEmis = domainModel.creditCardEmiOptions?.mapValues { entry ->
                entry.value.map { EmiItemMapper.fromDomainModel(it) }
            },
            razorpayOrderId = domainModel.razorpayOrderId ?: ""
        )
    }
}
