/*
 * Copies the EMI eligibility block between its network DTO and domain model by plain assignment.
 * No defaults are applied, so a null in either object passes through unchanged.
 */
package com.brabevex.vittie.domain.mapper.paymentconfig

import com.brabevex.vittie.domain.model.paymentconfig.EmiMeta
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.EmiMetaDto

object EmiMetaMapper : DomainMapper<EmiMetaDto, EmiMeta> {
    override fun toDomainModel(model: EmiMetaDto): EmiMeta {
        return EmiMeta(
            isEligible = model.isEligible,
            listOfBanks = model.listOfBanks,
            minTransactionAmount = model.minTransactionAmount,
            termsAndCondition = model.termsAndCondition
        )
    }

    override fun fromDomainModel(domainModel: EmiMeta): EmiMetaDto {
        return EmiMetaDto(
            isEligible = domainModel.isEligible,
            listOfBanks = domainModel.listOfBanks,
            minTransactionAmount = domainModel.minTransactionAmount,
            termsAndCondition = domainModel.termsAndCondition
        )
    }
}
