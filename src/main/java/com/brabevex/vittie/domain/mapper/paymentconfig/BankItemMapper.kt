/*
 * Converts a bank entry between network and domain form, with its nested params handled by
 * ParamsMapper from the payment package.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.mapper.payment.ParamsMapper
import com.brabevex.vittie.domain.model.paymentconfig.BankItem
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.BankItemDto

object BankItemMapper : DomainMapper<BankItemDto, BankItem> {
    override fun toDomainModel(model: BankItemDto): BankItem {
        // Missing code, name and iconURL become empty strings here, but fromDomainModel copies
        // them back as they are. A value missing on the network side therefore returns to it as an
        // empty string rather than null.
        return BankItem(
            code = model.code?: "",
            name = model.name?: "",
            iconURL = model.iconURL?: "",
            params = model.params?.let { ParamsMapper.toDomainModel(it) }
        )
    }

    override fun fromDomainModel(domainModel: BankItem): BankItemDto {
        return BankItemDto(
            code = domainModel.code,
            name = domainModel.name,
            iconURL = domainModel.iconURL,
            params = domainModel.params?.let { ParamsMapper.fromDomainModel(it) }
        )
    }
}
