/*
 * Copies the autopay eligibility flag and its message between the network DTO and the domain model
 * in both directions, without defaults or conversion; VerifyVpaMapper uses it for its nested
 * autoPay field.
 */
package com.brabevex.vittie.domain.mapper.verifyvpa

import com.brabevex.vittie.domain.model.verifyvpa.VerifyVpaAutopay
import com.brabevex.vittie.domain.util.DomainMapper
import com.brabevex.vittie.network.model.VerifyVpaAutopayDto

object VerifyVpaAutopayMapper : DomainMapper<VerifyVpaAutopayDto, VerifyVpaAutopay> {

    override fun toDomainModel(model: VerifyVpaAutopayDto): VerifyVpaAutopay {
        return VerifyVpaAutopay(
            eligible = model.eligible,
            message = model.message
        )
    }

    override fun fromDomainModel(domainModel: VerifyVpaAutopay): VerifyVpaAutopayDto {
        return VerifyVpaAutopayDto(
            eligible = domainModel.eligible,
            message = domainModel.message
        )
    }
}
